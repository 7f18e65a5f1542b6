// Stand-in for a mob.
package org.bukkit.entity;

import org.bukkit.*;

public class LivingEntity {
    private final String name;
    private final Location location;
    private final Player killer;

    /**
     * Name, location and killer are fixed at construction, whereas Bukkit reports them live.
     */
    public LivingEntity(String name, Location location, Player killer) {
        this.name = name;
        this.location = location;
        this.killer = killer;
    }

    public String getName() { return name; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.world(); }
    public Player getKiller() { return killer; }
}
