// Example server, a stand-in for the host: loads the plug-in, plays one round.
package example;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer {

    /** The arguments are the command line that the op player runs, such as "setArmor pig 1". */
    public static void main(String[] args) throws ReflectiveOperationException {
        JavaPlugin plugin = start();
        World world = new World();
        Player player = new Player("Steve", new Location(world, 0, 64, 0));
        player.setOp(true);
        ItemStack armor = new ItemStack(Material.IRON_CHESTPLATE);
        ItemMeta meta = armor.getItemMeta();
        meta.setDisplayName("Pig Armor");
        meta.setLore(List.of("Worn by pigs"));
        armor.setItemMeta(meta);
        player.getInventory().setItemInMainHand(armor);
        Bukkit.getServer().dispatchCommand(player, String.join(" ", args));
        print("Steve holds Pig Armor, runs /" + String.join(" ", args) + " and reads", player.getMessages());
        plugin.onDisable();
        // start makes a new Server, dropping the old one's recipes, commands and plug-in manager
        // before onEnable runs again; a real server keeps one for its lifetime.
        plugin = start();

        for (String mob : List.of("Pig", "Pig", "Pig", "Pig", "Pig", "Creeper")) {
            call(new EntityDeathEvent(new LivingEntity(mob, new Location(world, 5, 64, 5), player)));
        }
        print("Steve kills 5 Pigs and a Creeper; heads dropped", world.getItems().stream()
                .map(item -> ((SkullMeta) item.itemStack().getItemMeta()).getOwnerProfile().getName()).toList());

        ItemStack[] grid = new ItemStack[9];
        grid[0] = head("Pig");
        grid[0].setAmount(64);
        ItemStack crafted = craft(grid).getResult();
        print("64 Pig heads craft " + crafted.getAmount() + " " + crafted.getItemMeta().getDisplayName() + " "
                + crafted.getEnchantments() + crafted.getItemMeta().getItemFlags() + ", lore", crafted.getItemMeta().getLore());

        ShapedRecipe recipe = args.length > 2 ? Bukkit.getServer().getRecipe(new NamespacedKey(plugin, args[1] + "-" + args[2])) : null;
        if (recipe != null) {
            String shape = String.join("/", recipe.getShape());
            for (int cell = 0; cell < 9; cell++) {
                grid[cell] = shape.startsWith("A", cell / 3 * 4 + cell % 3) ? head(args[1]) : null;
            }
            CraftingInventory inventory = craft(grid);
            crafted = inventory.getResult();
            call(new CraftItemEvent(inventory));
            for (ItemStack head : grid) { // then the server takes one head from each slot
                if (head != null && head.getAmount() > 0) head.setAmount(head.getAmount() - 1);
            }
            print("Heads laid as " + shape + " craft " + crafted.getItemMeta().getDisplayName() + "; heads left after the craft",
                    Arrays.stream(grid).filter(Objects::nonNull).map(ItemStack::getAmount).toList());
            player.getInventory().setArmorContents(new ItemStack[] {crafted, null, null, null});
            call(new PlayerMoveEvent(player));
            print("Steve wears it, moves and gets", player.getActivePotionEffects());
        }
        BlockPlaceEvent place = new BlockPlaceEvent(head("Pig"));
        call(place);
        print("Steve places a Pig head; cancelled", place.isCancelled());
        plugin.onDisable();
    }

    private static JavaPlugin start() throws ReflectiveOperationException {
        new Server();
        String main = new PluginDescriptionFile(ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    private static void call(Object event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
    }

    /** As the server does with a grid that matches a recipe: it offers the recipe's result, for the plug-in to change. */
    private static CraftingInventory craft(ItemStack[] grid) {
        CraftingInventory inventory = new CraftingInventory(grid);
        // The stub Server ignores the world, so null is passed.
        ShapedRecipe recipe = Bukkit.getServer().getCraftingRecipe(grid, null);
        inventory.setResult(recipe.getResult());
        call(new PrepareItemCraftEvent(inventory, recipe));
        return inventory;
    }

    private static ItemStack head(String owner) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        meta.setOwningPlayer(Bukkit.getOfflinePlayer(owner));
        head.setItemMeta(meta);
        return head;
    }

    private static void print(String what, Object value) {
        System.out.println(ChatColor.stripColor(what + ": " + value));
    }
}
