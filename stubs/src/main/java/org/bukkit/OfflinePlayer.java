// Stand-in for a player known by name.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
