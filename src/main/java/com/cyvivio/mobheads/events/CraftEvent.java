/*
 * Drives head crafting: atCraft picks the result when the grid holds mob heads, atEndCraft empties
 * the 64-head stack spent on an enchanted head, and atPlace stops mob heads from being placed as
 * blocks. A head belongs to a mob type when its owner name contains that type's SkullName,
 * ignoring case. All three handlers read the config through the plugin instance on every event.
 */
package com.cyvivio.mobheads.events;

import com.cyvivio.mobheads.MobHeads;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class CraftEvent implements Listener {

    @EventHandler
    @SuppressWarnings("unchecked")
    public void atCraft(PrepareItemCraftEvent event){
        // Only grids that already match a registered recipe are handled; for heads, those are the
        // one-slot head recipe and the armor shapes from ConfigCreator.
        if(event.getRecipe() != null){
            FileConfiguration config = MobHeads.getInstance().getConfigUtil().getYamlConfiguration();

            for (ItemStack item: event.getInventory().getMatrix()) {
                if(item != null) {
                    // Any filled slot that is not an owned head ends the handler and leaves the
                    // server's own result in place.
                    if(!(item.getItemMeta() instanceof SkullMeta skull) || skull.getOwnerProfile() == null ){
                        return;
                    }
                    for(String mobType : config.getConfigurationSection("config.mobTypes").getKeys(false)){
                        String skullName = config.getString("config.mobTypes." + mobType + ".SkullName");
                        if(skullName != null && skull.getOwnerProfile().getName().toLowerCase().contains(skullName.toLowerCase())){
                            // A full stack of 64 heads that are not enchanted makes the enchanted
                            // head, with the effects listed for four worn pieces.
                            if(item.getAmount() >= 64 && !item.getItemMeta().getDisplayName().contains("Enchanted")){
                                event.getInventory().setResult(MobHeads.getInstance().getResult(item, mobType, (List<String>) config.getList("config.mobTypes." + mobType + ".effects.4")));
                                break;
                            }
                            // The count of filled slots picks the piece, matching ConfigCreator's
                            // shapes: 4 heads is boots, 5 a helmet, 7 leggings and 8 a chestplate;
                            // any other count leaves the result as it was.
                            switch (Arrays.stream(event.getInventory().getMatrix()).filter(itemStack -> itemStack != null).toList().size()){
                                case 4 -> event.getInventory().setResult(config.getItemStack("config.mobTypes." + mobType + ".armor.3"));
                                case 5 -> event.getInventory().setResult(config.getItemStack("config.mobTypes." + mobType + ".armor.0"));
                                case 7 -> event.getInventory().setResult(config.getItemStack("config.mobTypes." + mobType + ".armor.2"));
                                case 8 -> event.getInventory().setResult(config.getItemStack("config.mobTypes." + mobType + ".armor.1"));
                            }
                            break;
                        }
                        // Set for each type the head does not match, and a later matching type
                        // overwrites it; the outer loop then moves on, so the outcome for the last
                        // filled slot wins.
                        event.getInventory().setResult(new ItemStack(Material.AIR));
                    }
                }
            }
        }
    }
    @EventHandler
    public void atEndCraft(CraftItemEvent event){
        FileConfiguration config = MobHeads.getInstance().getConfigUtil().getYamlConfiguration();

        // The server takes one head from each slot itself; only a stack of 64 spent on the
        // enchanted head is emptied here.
        for (ItemStack item: event.getInventory().getMatrix()) {
            if(item != null) {
                if(!(item.getItemMeta() instanceof SkullMeta skull) || skull.getOwnerProfile() == null ){
                    return;
                }
                for(String mobType : config.getConfigurationSection("config.mobTypes").getKeys(false)){
                    String skullName = config.getString("config.mobTypes." + mobType + ".SkullName");
                    if(skullName != null && skull.getOwnerProfile().getName().toLowerCase().contains(skullName.toLowerCase()) && !skull.getDisplayName().contains("Enchanted") && item.getAmount() >= 64){
                        item.setAmount(0);
                    }
                }
            }

        }
    }

    @EventHandler
    public void atPlace(BlockPlaceEvent event){
        FileConfiguration config = MobHeads.getInstance().getConfigUtil().getYamlConfiguration();
        // Placement is refused for any head whose owner name contains a configured SkullName;
        // heads with no owner are left alone.
        if(event.getItemInHand() != null && event.getItemInHand().getType() == Material.PLAYER_HEAD){
            for(String mobType : config.getConfigurationSection("config.mobTypes").getKeys(false)){
                SkullMeta skull = (SkullMeta) event.getItemInHand().getItemMeta();
                if(skull.getOwnerProfile() == null ){
                    return;
                }
                String skullName = config.getString("config.mobTypes." + mobType + ".SkullName");
                if(skullName != null && skull.getOwnerProfile().getName().toLowerCase().contains(skullName.toLowerCase())){
                    event.setCancelled(true);
                }
            }
        }
    }
}
