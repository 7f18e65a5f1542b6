// Stand-in for a player's move.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent {
    private final Player player;

    /**
     * No from or to location.
     */
    public PlayerMoveEvent(Player player) { this.player = player; }

    public Player getPlayer() { return player; }
}
