// Stand-in for the item flags used.
package org.bukkit.inventory;

public enum ItemFlag { HIDE_ENCHANTS }
