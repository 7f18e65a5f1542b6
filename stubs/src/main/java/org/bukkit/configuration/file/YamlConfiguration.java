// Stand-in for a YAML configuration file, with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.*;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration {
    private static final String ITEM = "org.bukkit.inventory.ItemStack";

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            read(config, new Yaml().load(reader));
        } catch (FileNotFoundException e) {
            return config;
        } catch (IOException e) {
            // Other read errors and malformed YAML throw here; Bukkit's loadConfiguration logs
            // them and returns the empty configuration.
            throw new UncheckedIOException(e);
        }
        return config;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(options).dump(write(this), writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object read(FileConfiguration section, Object data) {
        if (!(data instanceof Map<?, ?> map)) {
            return data;
        }
        if (!ITEM.equals(map.get("=="))) {
            map.forEach((key, value) -> section.map.put(String.valueOf(key), read(new FileConfiguration(), value)));
            return section;
        }
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName((String) map.get("name"));
        meta.setLore((List<String>) map.get("lore"));
        if (map.get("owner") instanceof String owner) {
            ((SkullMeta) meta).setOwningPlayer(Bukkit.getOfflinePlayer(owner));
        }
        item.setItemMeta(meta);
        return item;
    }

    private static Object write(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof FileConfiguration section) {
            section.map.forEach((key, child) -> map.put(key, write(child)));
        } else if (value instanceof ItemStack item) {
            ItemMeta meta = item.getItemMeta();
            map.put("==", ITEM);
            map.put("type", item.getType().name());
            map.put("amount", item.getAmount());
            map.put("name", meta.getDisplayName());
            map.put("lore", meta.getLore());
            if (meta instanceof SkullMeta skull && skull.getOwnerProfile() != null) {
                map.put("owner", skull.getOwnerProfile().getName());
            }
        } else {
            return value;
        }
        return map;
    }
}
