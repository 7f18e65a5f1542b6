// Stand-in for a player's inventory.
package org.bukkit.inventory;

public class PlayerInventory {
    private ItemStack itemInMainHand;
    private ItemStack[] armorContents = new ItemStack[4];

    /**
     * Null until set; Bukkit returns an air stack.
     */
    public ItemStack getItemInMainHand() { return itemInMainHand; }
    public void setItemInMainHand(ItemStack item) { itemInMainHand = item; }
    public ItemStack[] getArmorContents() { return armorContents; }
    public void setArmorContents(ItemStack[] items) { armorContents = items; }
}
