/*
 * Applies armor set bonuses: on each player move it counts how many worn pieces match each mob
 * type's stored armor, then gives the potion effects listed under effects.<count>. Each effect
 * lasts 60 ticks, about three seconds, and is given again on the next move.
 */
package com.cyvivio.mobheads.events;

import com.cyvivio.mobheads.MobHeads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class playerSetArmor implements Listener {

    @EventHandler
    public void setArmor(PlayerMoveEvent event){
        Player p = event.getPlayer();
        FileConfiguration config = MobHeads.getInstance().getConfigUtil().getYamlConfiguration();
        checkHasArmor(p, config);
    }

    @SuppressWarnings("unchecked")
    private void checkHasArmor(Player p, FileConfiguration config){
        HashMap<String, Integer> armor = new HashMap<>();
        for(ItemStack item : p.getInventory().getArmorContents()){
            if(item != null){
                for(String s : config.getConfigurationSection("config.mobTypes").getKeys(false)){
                    for (int i = 0; i <= 3; i++){
                        ItemStack armorPiece = config.getItemStack("config.mobTypes." + s.toUpperCase() + ".armor." + i);
                        if(armorPiece != null && armorPiece.getItemMeta() != null){
                            // A worn item matches when its display name, without colors, equals a
                            // stored piece's and it has any lore.
                            if(ChatColor.stripColor(item.getItemMeta().getDisplayName()).equals(ChatColor.stripColor(armorPiece.getItemMeta().getDisplayName())) && item.getItemMeta().hasLore()){
                                if(armor.containsKey(s)){
                                    armor.put(s, armor.get(s) + 1);
                                }
                                // The first match puts 1 and each later match adds 1 through the
                                // branch above; putIfAbsent does nothing once the key exists.
                                armor.putIfAbsent(s, 1);
                            }
                        }
                    }
                }
            }
        }
        if(!armor.isEmpty()){
            for(Map.Entry<String, Integer> entry : armor.entrySet()){
                // Two PIG pieces read effects.2, by default ["SPEED:1"]; a count with no list
                // falls back to the empty default and gives nothing.
                for(String s : (List<String>) config.getList("config.mobTypes." + entry.getKey().toUpperCase() + ".effects." + entry.getValue(), List.of())){
                    // The number after ':' is the amplifier, so "SPEED:1" is Speed level 2, as the
                    // enchanted head's lore shows.
                    p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(s.split(":")[0]), 60, Integer.parseInt(s.split(":")[1])));
                }
            }
        }
    }
}
