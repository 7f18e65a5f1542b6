// Stand-in for the enchantments used.
package org.bukkit.enchantments;

public enum Enchantment { LUCK }
