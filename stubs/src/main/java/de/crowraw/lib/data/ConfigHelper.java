// Stand-in for the ConfigHelper library: one YAML file.
package de.crowraw.lib.data;

import java.io.*;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigHelper {
    private final File file;
    private final YamlConfiguration yamlConfiguration;

    public ConfigHelper(String path) {
        file = new File(path);
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);
    }

    public YamlConfiguration getYamlConfiguration() { return yamlConfiguration; }

    public void saveConfig() {
        try {
            yamlConfiguration.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
