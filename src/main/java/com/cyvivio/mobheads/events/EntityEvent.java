/*
 * Drops a mob head when a player kills an entity whose name equals a configured mob type key,
 * ignoring case, so an entity named "Zombie" matches the key ZOMBIE. The head's owner is that
 * type's SkullName, built by MobHeads.getSkull.
 */
package com.cyvivio.mobheads.events;

import com.cyvivio.mobheads.MobHeads;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityEvent implements Listener {

    private MobHeads plugin;

    public EntityEvent (MobHeads plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void atDeath(EntityDeathEvent event) {
        // Deaths with no player killer, such as fall or fire deaths, never drop a head.
        if(event.getEntity().getKiller() instanceof Player){
            Player player = event.getEntity().getKiller();
            for(String s : plugin.getConfigUtil().getYamlConfiguration().getConfigurationSection("config.mobTypes").getKeys(false)){
                if(event.getEntity().getName().equalsIgnoreCase(s)){
                    int percent = plugin.getConfigUtil().getYamlConfiguration().getInt("config.mobTypes." + s + ".percent");
                    // The roll is uniform over [0, 100), so a percent of 25 drops 25% of the time,
                    // 0 never drops, and 100 always drops.
                    if(Math.random() * 100 < percent){
                        player.getWorld().dropItem(event.getEntity().getLocation(), MobHeads.getSkull(plugin.getConfigUtil().getYamlConfiguration().getString("config.mobTypes." + s +".SkullName")));
                    }
                }
            }
        }
    }
}
