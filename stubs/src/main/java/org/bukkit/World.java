// Stand-in for a world that keeps dropped items.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final List<Item> items = new ArrayList<>();

    /**
     * Only records the drop; no entity spawns.
     */
    public Item dropItem(Location location, ItemStack item) {
        Item dropped = new Item(location, item);
        items.add(dropped);
        return dropped;
    }

    public List<Item> getItems() { return items; }
}
