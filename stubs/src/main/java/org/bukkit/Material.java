// Stand-in for the item types used.
package org.bukkit;

public enum Material { AIR, PLAYER_HEAD, IRON_HELMET, IRON_CHESTPLATE }
