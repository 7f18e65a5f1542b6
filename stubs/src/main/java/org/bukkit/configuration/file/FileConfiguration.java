// Stand-in for a configuration of nested sections.
package org.bukkit.configuration.file;

import java.util.*;
import org.bukkit.inventory.ItemStack;

public class FileConfiguration {
    final Map<String, Object> map = new LinkedHashMap<>();

    /** A path that ends in '.' answers the section before it. */
    public Object get(String path) {
        Object value = this;
        for (String key : path.split("\\.")) {
            value = value instanceof FileConfiguration section ? section.map.get(key) : null;
        }
        return value;
    }

    public void set(String path, Object value) {
        FileConfiguration section = this;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            section = (FileConfiguration) section.map.computeIfAbsent(keys[i], key -> new FileConfiguration());
        }
        // A null value stays as a listed key here, whereas Bukkit's set removes it.
        section.map.put(keys[keys.length - 1], value);
    }

    /**
     * The deep flag is ignored, so nested paths are never listed, unlike Bukkit.
     */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }

    public FileConfiguration getConfigurationSection(String path) {
        return get(path) instanceof FileConfiguration section ? section : null;
    }

    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<?> getList(String path) { return getList(path, null); }
    public List<?> getList(String path, List<?> def) { return get(path) instanceof List<?> list ? list : def; }

    public ItemStack getItemStack(String path) { return get(path) instanceof ItemStack item ? item : null; }
}
