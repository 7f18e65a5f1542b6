/*
 * Drives the MobHeads plug-in through the stub server. Each test deletes the config folder, builds
 * a fresh Server and enables the plug-in, then fires commands or events and checks messages, the
 * YAML file, dropped items, crafting results and potion effects. restart creates a new Server
 * before enabling again, so only what the latest onEnable registers is in place. The plug-in's
 * instance and its live config are reached through MobHeads.getInstance. Helpers lay heads in a
 * 3x3 grid from a row pattern, run the prepare-craft step as a server would, and kill mobs at one
 * fixed location.
 */
package com.cyvivio.mobheads;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.configuration.file.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.potion.*;
import org.junit.jupiter.api.*;

class MobHeadsTest {
    /**
     * Relative to the working directory; start deletes it so each test sees the defaults written
     * by onEnable, and several tests read it back to check what the plug-in saved.
     */
    private static final File CONFIG = new File("plugins/MobHeads/config.yml");
    /**
     * PIG ends in a dot so keys such as percent or armor.1 are appended directly; CHESTPLATE is a
     * lay pattern of three slash-separated rows, 'A' for a head and a space for an empty cell,
     * eight heads in all.
     */
    private static final String PIG = "config.mobTypes.PIG.", CHESTPLATE = "A A/AAA/AAA";
    private final World world = new World();
    private final Location at = new Location(world, 3, 64, 7);
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // The file goes before its folders because Files.deleteIfExists throws on a directory that
        // is not empty; paths that do not exist are skipped.
        for (String path : List.of("plugins/MobHeads/config.yml", "plugins/MobHeads", "plugins")) {
            Files.deleteIfExists(Path.of(path));
        }
        restart();
    }

    private void restart() {
        // Creating the Server first points Bukkit at it, so whatever onEnable registers lands
        // here, and the previous server's recipes, commands and listeners are dropped.
        server = new Server();
        new MobHeads().onEnable();
    }

    private FileConfiguration config() {
        return MobHeads.getInstance().getConfigUtil().getYamlConfiguration();
    }

    private Player player(boolean op) {
        Player player = new Player("Steve", at);
        player.setOp(op);
        return player;
    }

    private ItemStack named(String name, List<String> lore) {
        ItemStack item = new ItemStack(Material.IRON_CHESTPLATE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Set only in the live config, not written to disk; a clone is returned so the stack a test
     * wears is separate from the stored one.
     */
    private ItemStack storePigArmor(int slot, String name) {
        ItemStack piece = named(name, List.of("Oink"));
        config().set(PIG + "armor." + slot, piece);
        return piece.clone();
    }

    /**
     * Cell c reads the character at c/3*4 + c%3, since each row is three characters plus a slash;
     * cell 4 reads index 5, a head in "A A/AAA/AAA". Past the pattern's end startsWith is false,
     * so "A" fills only cell 0.
     */
    private ItemStack[] lay(String owner, String rows) {
        ItemStack[] grid = new ItemStack[9];
        for (int cell = 0; cell < 9; cell++) {
            grid[cell] = rows.startsWith("A", cell / 3 * 4 + cell % 3) ? MobHeads.getSkull(owner) : null;
        }
        return grid;
    }

    /**
     * Plays the server's part: find the matching recipe, offer its result, let listeners change
     * it, and return what is left; a grid that matches no recipe throws NullPointerException at
     * getResult.
     */
    private ItemStack craft(ItemStack[] grid) {
        CraftingInventory inventory = new CraftingInventory(grid);
        ShapedRecipe recipe = server.getCraftingRecipe(grid, world);
        inventory.setResult(recipe.getResult());
        call(new PrepareItemCraftEvent(inventory, recipe));
        return inventory.getResult();
    }

    private void call(Object event) {
        server.getPluginManager().callEvent(event);
    }

    private void kill(String mob, Player killer) {
        call(new EntityDeathEvent(new LivingEntity(mob, at, killer)));
    }

    /**
     * A fresh non-op player each time, so effects from earlier calls cannot mix in.
     */
    private Collection<PotionEffect> moveWearing(ItemStack... armor) {
        Player player = player(false);
        player.getInventory().setArmorContents(armor);
        call(new PlayerMoveEvent(player));
        return player.getActivePotionEffects();
    }

    @Test
    void enableWritesTheDefaultsAddsTheEnchantedHeadRecipeAndKeepsAnEditedConfig() throws Exception {
        // Read straight from disk, proving onEnable wrote the defaults file.
        FileConfiguration written = YamlConfiguration.loadConfiguration(CONFIG);
        assertEquals(Set.of("ZOMBIE", "SKELETON", "PIG", "COW"), written.getConfigurationSection("config.mobTypes").getKeys(false));
        // The four effect lists, keyed 1 to 4, are joined as strings and compared in one go.
        assertEquals("[SPEED:0][SPEED:1][SPEED:1][SPEED:2]", "" + written.getList(PIG + "effects.1")
                + written.getList(PIG + "effects.2") + written.getList(PIG + "effects.3") + written.getList(PIG + "effects.4"));
        // One head in the top-left cell; the stub matcher slides shapes over the grid, so a
        // one-cell recipe is found wherever it sits.
        assertNotNull(server.getCraftingRecipe(lay("Pig", "A"), world));
        String edited = "config:\n  mobTypes:\n    COW: {percent: 7, SkullName: Cow}\n";
        // The edited file lists only COW; restart must leave it byte for byte and load only that
        // mob type, so defaults are not written over an existing file.
        Files.writeString(CONFIG.toPath(), edited);
        restart();
        assertEquals(edited, Files.readString(CONFIG.toPath()));
        assertEquals(Set.of("COW"), config().getConfigurationSection("config.mobTypes").getKeys(false));
    }

    @Test
    void setArmorStoresTheHeldItemAndItsRecipeIsAddedOnRestart() {
        Player player = player(true);
        player.getInventory().setItemInMainHand(named("Pig Chestplate", List.of("Oink")));
        server.dispatchCommand(player, "setArmor pig 1");
        assertEquals(List.of(ChatColor.GREEN + "Armor setted Correctly"), player.getMessages());
        ItemMeta stored = YamlConfiguration.loadConfiguration(CONFIG).getItemStack(PIG + "armor.1").getItemMeta();
        assertEquals("Pig Chestplate" + List.of("Oink"), stored.getDisplayName() + stored.getLore());
        restart();
        // The chestplate shape matches, while "AAA/AAA/AA " with the same eight heads does not, so
        // the recipe follows the shape, not the head count.
        assertNotNull(server.getCraftingRecipe(lay("Pig", CHESTPLATE), world));
        assertNull(server.getCraftingRecipe(lay("Pig", "AAA/AAA/AA "), world));
    }

    @Test
    void setArmorShowsTheSyntaxForOneArgumentAndTheUsageToANonOp() {
        Player op = player(true), notOp = player(false);
        op.getInventory().setItemInMainHand(named("Pig Chestplate", List.of("Oink")));
        server.dispatchCommand(op, "setArmor pig");
        server.dispatchCommand(notOp, "setArmor pig 1");
        // With one argument the op gets two messages, the first naming the syntax error, and
        // nothing is stored.
        assertTrue(op.getMessages().get(0).contains("Incorrect syntax") && op.getMessages().size() == 2);
        assertNull(YamlConfiguration.loadConfiguration(CONFIG).get(PIG + "armor"));
        assertTrue(notOp.getMessages().get(0).startsWith("/setArmor <MobType> <slot>"));
    }

    @Test
    void aPigKilledByAPlayerDropsItsHeadWhereItDied() {
        // Percent 100, so exactly one head is expected to drop.
        config().set(PIG + "percent", 100);
        kill("Pig", player(false));
        Item dropped = world.getItems().get(0);
        assertEquals(1, world.getItems().size());
        assertEquals(at, dropped.location());
        assertEquals("Pig", ((SkullMeta) dropped.itemStack().getItemMeta()).getOwnerProfile().getName());
    }

    @Test
    void noHeadDropsAtPercentZeroWithoutAPlayerKillerOrForAnUnconfiguredMob() {
        config().set(PIG + "percent", 0);
        kill("Pig", player(false));
        config().set(PIG + "percent", 100);
        // Percent stays 100 for the last two kills, so only the missing killer and the
        // unconfigured Creeper can stop their drops.
        kill("Pig", null);
        kill("Creeper", player(false));
        assertEquals(List.of(), world.getItems());
    }

    @Test
    void sixtyFourHeadsCraftTheEnchantedHead() {
        ItemStack[] grid = lay("Pig", "A");
        // A single stack of 64 in cell 0 matches the one-head recipe; the result is expected to
        // come back as one enchanted head.
        grid[0].setAmount(64);
        ItemStack head = craft(grid);
        assertEquals("Enchanted Pig's Head", ChatColor.stripColor(head.getItemMeta().getDisplayName()));
        assertEquals(1, head.getAmount());
        assertTrue(head.getItemMeta().getLore().stream().map(ChatColor::stripColor).toList().contains("- Speed 3"));
        // Luck is present but hidden, HIDE_ENCHANTS being the only flag set.
        assertTrue(head.getEnchantments().containsKey(Enchantment.LUCK));
        assertEquals(Set.of(ItemFlag.HIDE_ENCHANTS), head.getItemMeta().getItemFlags());
    }

    @Test
    void theHeadCountPicksTheArmorPieceAndUnconfiguredHeadsGiveAir() {
        // Shapes by slot: 0 helmet with five heads, 1 chestplate with eight, 2 leggings with
        // seven, 3 boots with four.
        String[] shapes = {"AAA/A A", CHESTPLATE, "AAA/A A/A A", "A A/A A"};
        for (int slot = 0; slot <= 3; slot++) {
            storePigArmor(slot, "Pig armor " + slot);
        }
        config().set("config.mobTypes.CREEPER.armor.0", named("Creeper helmet", null));
        // Saved so that restart reads the stored armour and adds its recipes.
        MobHeads.getInstance().getConfigUtil().saveConfig();
        restart();
        for (int slot = 0; slot <= 3; slot++) {
            assertEquals("Pig armor " + slot, craft(lay("Pig", shapes[slot])).getItemMeta().getDisplayName());
        }
        // Steve heads still match the chestplate shape, as only item types are compared, yet with
        // no mob type the result becomes air.
        assertEquals(Material.AIR, craft(lay("Steve", CHESTPLATE)).getType());
        CraftingInventory planks = new CraftingInventory(new ItemStack[] {named("Planks", null)});
        // A grid holding one non-head item is paired with the one-head recipe; no result was set
        // beforehand and it must stay null.
        call(new PrepareItemCraftEvent(planks, server.getCraftingRecipe(lay("Pig", "A"), world)));
        assertNull(planks.getResult());
    }

    @Test
    void craftingUsesUpAStackOfSixtyFourMobHeadsAndLeavesTheRestToTheServer() {
        // Cells 0 to 2 start as Pig heads; cell 0 becomes 64, cell 1 a Steve head, cell 3 a
        // 64-stack of enchanted heads, cell 8 a non-head. Only cell 0 drops to 0; the others keep
        // their amounts for the server's own one-per-slot take.
        ItemStack[] grid = lay("Pig", "AAA");
        grid[0].setAmount(64);
        grid[1] = MobHeads.getSkull("Steve");
        grid[3] = MobHeads.getInstance().getResult(grid[2], "pig", null);
        grid[3].setAmount(64);
        grid[8] = named("Planks", null);
        call(new CraftItemEvent(new CraftingInventory(grid)));
        assertEquals("[0, 1, 1, 64]", "" + List.of(grid[0].getAmount(), grid[1].getAmount(), grid[2].getAmount(), grid[3].getAmount()));
    }

    @Test
    void placingAMobHeadIsCancelledButNotAnUnownedHead() {
        // getSkull(null) gives a head with no owner.
        BlockPlaceEvent pigHead = new BlockPlaceEvent(MobHeads.getSkull("Pig")), unowned = new BlockPlaceEvent(MobHeads.getSkull(null));
        call(pigHead);
        call(unowned);
        assertTrue(pigHead.isCancelled());
        assertFalse(unowned.isCancelled());
    }

    @Test
    void wearingTwoPigPiecesGivesTheirEffectOnMove() {
        // In armour order boots, leggings, chestplate, helmet, only chestplate and helmet are
        // worn; the single Speed effect at amplifier 1 for 60 ticks, three seconds, matches
        // SPEED:1 under effects.2 in the defaults.
        Collection<PotionEffect> effects = moveWearing(null, null, storePigArmor(1, "Pig Chestplate"), storePigArmor(0, "Pig Helmet"));
        assertEquals(List.of(new PotionEffect(PotionEffectType.SPEED, 60, 1)), List.copyOf(effects));
    }

    @Test
    void piecesWithoutLoreOrOfAnotherNameGiveNoEffect() {
        storePigArmor(0, "Pig Helmet");
        config().set("config.mobTypes.ZOMBIE.armor.0", named("Zombie Helmet", List.of("Brains")));
        // The first three differ from the stored Pig helmet by null lore, empty lore or name; the
        // Zombie helmet matches its stored piece exactly, yet worn alone it is expected to give
        // nothing too.
        assertEquals(List.of(), List.copyOf(moveWearing(named("Pig Helmet", null), named("Pig Helmet", List.of()), named("Cow Helmet", List.of("Moo")), named("Zombie Helmet", List.of("Brains")))));
    }
}
