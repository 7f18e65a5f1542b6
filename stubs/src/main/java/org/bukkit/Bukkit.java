// Stand-in for the server's static entry point.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    /**
     * Each new Server replaces it; Bukkit refuses a second.
     */
    static Server server;

    public static Server getServer() { return server; }
    public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
    public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
    public static boolean addRecipe(ShapedRecipe recipe) { return server.addRecipe(recipe); }
}
