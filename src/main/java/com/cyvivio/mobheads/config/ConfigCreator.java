/*
 * Loads the config file on enable, writes defaults when they are missing, and adds one armor
 * recipe per stored piece. createConfig is where the plugin's ConfigHelper is set, so it must run
 * before any listener reads it. Each mob type holds percent (drop chance), SkullName (owner of
 * dropped heads, matched by substring when crafting and placing), effects.N (potion effects for N
 * worn pieces) and armor.0 to armor.3.
 */
package com.cyvivio.mobheads.config;

import com.cyvivio.mobheads.MobHeads;

import de.crowraw.lib.data.ConfigHelper;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class ConfigCreator {

    private ConfigHelper configUtil = MobHeads.instance.getConfigUtil();
    public void createConfig(){
        configUtil = new ConfigHelper("plugins//MobHeads//config.yml");
        MobHeads.getInstance().setConfigUtil(configUtil);
        FileConfiguration config = configUtil.getYamlConfiguration();
        // Defaults are written and saved only when this lookup returns null, so edits already in
        // the file are kept.
        if(config.get("config.") == null){
            insertConfigVariables(config);
            configUtil.saveConfig();
        }
        registerCrafts(config);
    }

    private void insertConfigVariables(FileConfiguration config){
        //ZOMBIE
        config.set("config.mobTypes.ZOMBIE.percent",25);
        config.set("config.mobTypes.ZOMBIE.SkullName", "Zombie");
        //SKELETON
        config.set("config.mobTypes.SKELETON.percent",
                25);
        config.set("config.mobTypes.SKELETON.SkullName", "Skeleton");
        //PIG
        config.set("config.mobTypes.PIG.percent", 50);
        config.set("config.mobTypes.PIG.SkullName", "Pig");
        config.set("config.mobTypes.PIG.effects.1", List.of("SPEED:0"));
        config.set("config.mobTypes.PIG.effects.2", List.of("SPEED:1"));
        config.set("config.mobTypes.PIG.effects.3", List.of("SPEED:1"));
        config.set("config.mobTypes.PIG.effects.4", List.of("SPEED:2"));
        //COW
        config.set("config.mobTypes.COW.percent",50);
        config.set("config.mobTypes.COW.SkullName", "Cow");
    }

    public void registerCrafts(FileConfiguration config){
        for(String type : config.getConfigurationSection("config.mobTypes").getKeys(false)){
            for(int i = 0; i <= 3; i++){
                NamespacedKey key = new NamespacedKey(MobHeads.getInstance(), type.toUpperCase() + "-" + i);
                    // A slot gets a recipe only when an item is stored there; the recipe's own
                    // output is a plain head, and CraftEvent replaces it with the stored piece.
                    if (config.getItemStack("config.mobTypes." + type.toUpperCase() + ".armor." + i) != null) {
                        ShapedRecipe SRecipe = new ShapedRecipe(key, new ItemStack(Material.PLAYER_HEAD));
                        String shape =  MobHeads.getInstance().getArmorSlots().get(i);
                        if(i == 0){
                            SRecipe.shape("AAA", "A A");
                        }else if(i == 3){
                            SRecipe.shape("A A", "A A");
                        }else{
                            // For slot 2, "AAA-A A-A A" splits into the rows "AAA", "A A" and "A
                            // A", which hold 7 heads; every 'A' is a player head of any owner.
                            SRecipe.shape(shape.split("-")[0] , shape.split("-")[1] , shape.split("-")[2]);
                        }
                        SRecipe.setIngredient('A', Material.PLAYER_HEAD);
                        Bukkit.addRecipe(SRecipe);
                    }
            }
        }

    }
}
