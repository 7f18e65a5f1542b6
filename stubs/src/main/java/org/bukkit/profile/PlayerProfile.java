// Stand-in for a player's profile.
package org.bukkit.profile;

public interface PlayerProfile {
    String getName();
}
