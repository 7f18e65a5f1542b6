// Stand-in for a player head's meta.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;
import org.bukkit.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {
    private OfflinePlayer owner;

    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
        return true;
    }

    /** Null while the head has no owner. */
    public PlayerProfile getOwnerProfile() { return owner == null ? null : owner::getName; }
}
