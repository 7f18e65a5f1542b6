// Stand-in for a grid that matches a recipe.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ShapedRecipe;

public class PrepareItemCraftEvent {
    private final CraftingInventory inventory;
    private final ShapedRecipe recipe;

    /**
     * No repair flag or view, unlike Bukkit.
     */
    public PrepareItemCraftEvent(CraftingInventory inventory, ShapedRecipe recipe) {
        this.inventory = inventory;
        this.recipe = recipe;
    }

    public CraftingInventory getInventory() { return inventory; }
    public ShapedRecipe getRecipe() { return recipe; }
}
