// Stand-in for the plug-in base class.
package org.bukkit.plugin.java;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private final PluginDescriptionFile description =
            new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));

    /**
     * Bukkit's constructor throws unless its plug-in class loader loads the class; this one needs
     * no loader.
     */
    public JavaPlugin() {
        description.getCommands().forEach((name, values) ->
                getServer().getCommandMap().put(name.toLowerCase(), new Command((String) values.get("usage"))));
    }

    public void onEnable() {}
    public void onDisable() {}
    public PluginDescriptionFile getDescription() { return description; }
    public String getName() { return description.getName(); }
    public Server getServer() { return Bukkit.getServer(); }
    public Command getCommand(String name) { return getServer().getCommandMap().get(name.toLowerCase()); }
}
