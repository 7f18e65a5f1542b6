// Stand-in for placing a block.
package org.bukkit.event.block;

import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent {
    private final ItemStack itemInHand;
    private boolean cancelled;

    /**
     * Only the held item; no block or player.
     */
    public BlockPlaceEvent(ItemStack itemInHand) { this.itemInHand = itemInHand; }

    public ItemStack getItemInHand() { return itemInHand; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
