// Stand-in for the game server.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final Map<String, Command> commandMap = new HashMap<>();

    public Server() { Bukkit.server = this; }

    public PluginManager getPluginManager() { return pluginManager; }
    public Map<String, Command> getCommandMap() { return commandMap; }
    public CommandSender getConsoleSender() { return message -> System.out.println(ChatColor.stripColor(message)); }
    public OfflinePlayer getOfflinePlayer(String name) { return () -> name; }
    public boolean addRecipe(ShapedRecipe recipe) { return recipes.add(recipe); }

    public ShapedRecipe getRecipe(NamespacedKey key) {
        return recipes.stream().filter(recipe -> key.equals(recipe.getKey())).findFirst().orElse(null);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command command = commandMap.get(words[0].toLowerCase());
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The recipe whose shape lies somewhere in the 3x3 grid, with every other cell empty. */
    public ShapedRecipe getCraftingRecipe(ItemStack[] matrix, World world) {
        // The world is ignored, and only recipes added here are searched, none of the game's own.
        for (ShapedRecipe recipe : recipes) {
            String[] shape = recipe.getShape();
            for (int top = 0; top + shape.length <= 3; top++) {
                for (int left = 0; left + shape[0].length() <= 3; left++) {
                    boolean match = true;
                    for (int cell = 0; cell < 9; cell++) {
                        int row = cell / 3 - top, column = cell % 3 - left;
                        boolean inShape = row >= 0 && row < shape.length && column >= 0 && column < shape[row].length();
                        Material wanted = inShape ? recipe.getIngredientMap().get(shape[row].charAt(column)) : null;
                        // Only item types are compared, and a mirrored shape never matches,
                        // whereas vanilla shaped recipes also match mirrored.
                        match &= matrix[cell] == null ? wanted == null : matrix[cell].getType() == wanted;
                    }
                    if (match) {
                        return recipe;
                    }
                }
            }
        }
        return null;
    }
}
