// Stand-in for an item lying in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public record Item(Location location, ItemStack itemStack) {}
