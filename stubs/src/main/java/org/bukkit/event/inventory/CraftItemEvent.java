// Stand-in for taking a crafting result.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;

public class CraftItemEvent {
    private final CraftingInventory inventory;

    /**
     * Not cancellable, unlike Bukkit's event.
     */
    public CraftItemEvent(CraftingInventory inventory) { this.inventory = inventory; }

    public CraftingInventory getInventory() { return inventory; }
}
