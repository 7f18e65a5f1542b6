/*
 * Bukkit plugin entry point that drops mob-named player heads, turns a 64-head stack into an
 * enchanted head, and lets heads be crafted into armor pieces stored in the config. onEnable
 * publishes the static instance and fills the armor shape table before it registers the listeners
 * and the command, then loads the config and its recipes. That order matters because ConfigCreator
 * reads MobHeads.instance in a field initializer and registerCrafts reads getArmorSlots. Listeners
 * and the command reach the shared ConfigHelper through getInstance().getConfigUtil() at event
 * time, and it stays null until generateConfigYml runs.
 */
package com.cyvivio.mobheads;

import com.cyvivio.mobheads.command.setArmorCommand;
import com.cyvivio.mobheads.config.ConfigCreator;
import com.cyvivio.mobheads.events.CraftEvent;
import com.cyvivio.mobheads.events.EntityEvent;
import com.cyvivio.mobheads.events.playerSetArmor;

import de.crowraw.lib.data.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class MobHeads extends JavaPlugin {

    PluginDescriptionFile pdffile =  getDescription();
    public String version = pdffile.getVersion();
    /**
     * Red bracketed plugin name, used as the prefix of each console message sent here.
     */
    public String nombre = ChatColor.RED + "[" + ChatColor.RED + pdffile.getName() + ChatColor.RED +  "]";

    public static MobHeads instance;
    private ConfigHelper configUtil;
    /**
     * Crafting rows per armor slot (0 helmet, 1 chestplate, 2 leggings, 3 boots), each held in one
     * string with its rows joined by '-'; slots 0 and 3 stay empty because ConfigCreator gives
     * them fixed shapes.
     */
    private List<String> armorSlots;
    public MobHeads(){ //Init vars
        armorSlots = new ArrayList<>();
    }
    @Override
    public void onEnable() {
        instance = this;
        // Added by index in slot order, so get(i) in registerCrafts matches slot i; "A A-AAA-AAA"
        // splits into three rows that hold 8 heads.
        armorSlots.add(0, "");
        armorSlots.add(1, "A A-AAA-AAA");
        armorSlots.add(2, "AAA-A A-A A");
        armorSlots.add(3, "");
        Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.WHITE + "The plugin is starting...");
        Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.WHITE + "Version: " + ChatColor.RED + version);
        registerEvents();
        registrarComandos();
        generateConfigYml();
        createEnchantedHeadsCraft();
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.WHITE + "The plugin is strating...");
        Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.WHITE + "Version: " + ChatColor.RED + version);
    }

    public void registrarComandos() {
        getCommand("setArmor").setExecutor(new setArmorCommand());
    }
    public void registerEvents(){
        PluginManager pm =  getServer().getPluginManager();
        pm.registerEvents(new EntityEvent(this), this);
        pm.registerEvents(new CraftEvent(), this);
        pm.registerEvents(new playerSetArmor(),this);
    }
    public void generateConfigYml() {
        ConfigCreator configCreator = new ConfigCreator();
        configCreator.createConfig();
    }
    public ConfigHelper getConfigUtil() {
        return configUtil;
    }
    public void setConfigUtil(ConfigHelper configUtil) {
        this.configUtil = configUtil;
    }
    public List<String> getArmorSlots(){
        return armorSlots;
    }
    public static MobHeads getInstance(){
        return instance;
    }
    public static ItemStack getSkull(String playerName) {

        ItemStack skull = new ItemStack(Material.PLAYER_HEAD, 1, (short) SkullType.PLAYER.ordinal());

        // A null or empty name yields a plain head with no owner, so EntityEvent still drops a
        // head when SkullName is missing.
        if (playerName == null || playerName.isEmpty()) {
            return skull;
        }
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        // The owner is resolved by player name, and CraftEvent tells the mob type from this
        // owner's name.
        skullMeta.setOwningPlayer(Bukkit.getOfflinePlayer(playerName));
        skull.setItemMeta(skullMeta);
        return skull;
    }
    private void createEnchantedHeadsCraft(){
        // A single head in a single slot gives a head back, so a lone stack in the grid matches a
        // recipe and atCraft, which ignores grids with no recipe, can swap in the enchanted head.
        ShapedRecipe enchantedHeadShape = new ShapedRecipe(new ItemStack(Material.PLAYER_HEAD));
        enchantedHeadShape.shape("A");
        enchantedHeadShape.setIngredient('A', Material.PLAYER_HEAD);
        getServer().addRecipe(enchantedHeadShape);
    }
    /**
     * Builds the enchanted head: one item, lore listing the effects, and a hidden LUCK
     * enchantment. Each effect is "NAME:amplifier" and is shown with level amplifier+1, so
     * "SPEED:1" shows as "- Speed 2". mobType must not be empty, and every effect needs a ':'.
     */
    public ItemStack getResult(ItemStack eventItem, String mobType, List<String> effects){
        List<String> effectsString = new ArrayList<>();
        effectsString.add("");
        effectsString.add(ChatColor.translateAlternateColorCodes('&',"&fWith these heads you can craft the &b&l" + mobType + " &farmor"));
        effectsString.add(ChatColor.translateAlternateColorCodes('&',"&fthat offers you the following effects."));
        effectsString.add("");
        effectsString.add(ChatColor.translateAlternateColorCodes('&',"&6&lEffects:"));
        if(effects != null){
            for (String effect : effects){
                effectsString.add(ChatColor.translateAlternateColorCodes('&',"&f- &b" + effect.split(":")[0].substring(0, 1).toUpperCase() + effect.split(":")[0].substring(1).toLowerCase() + " " + (Integer.parseInt(effect.split(":")[1]) + 1)));
            }
        }
        effectsString.add(ChatColor.translateAlternateColorCodes('&',"&b&l"));

        ItemStack result = eventItem.clone();
        result.setAmount(1);
        ItemMeta meta = eventItem.getItemMeta();
        meta.setLore(effectsString);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        // With mobType "PIG" the name becomes "Enchanted Pig's Head"; CraftEvent looks for
        // "Enchanted" in the name, so such a head is neither enchanted again nor emptied by
        // atEndCraft.
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&5&lEnchanted " + mobType.substring(0, 1).toUpperCase() + mobType.substring(1).toLowerCase() + "'s Head"));
        result.setItemMeta(meta);
        result.addUnsafeEnchantment(Enchantment.LUCK, 1);
        return result;
    }
}
