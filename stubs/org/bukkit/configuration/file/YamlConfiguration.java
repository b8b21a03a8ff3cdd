// Stand-in for the Bukkit server API: a YAML configuration over snakeyaml. Item stacks are kept
// as maps marked with "==", lists keep their empty (null) entries.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException e) {
                Bukkit.getLogger().severe("Cannot load " + file + ": " + e.getMessage());
            }
        }
        return config;
    }

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
    }

    @Override
    public String saveToString() {
        Object plain = toPlain(this);
        return ((Map<?, ?>) plain).isEmpty() ? "" : yaml().dump(plain);
    }

    @Override
    public void loadFromString(String contents) throws IOException {
        map.clear();
        Object data;
        try {
            data = yaml().load(contents);
        } catch (YAMLException e) {
            throw new IOException("Invalid YAML: " + e.getMessage(), e);
        }
        if (data == null) {
            return;
        }
        if (!(data instanceof Map<?, ?> values)) {
            throw new IOException("Top level is not a map.");
        }
        // Top-level keys go in as they are, so a dotted key cannot be reached by a dotted get;
        // Bukkit would nest it into sections.
        values.forEach((key, value) -> map.put(String.valueOf(key), fromPlain(value)));
    }

    private static Object toPlain(Object value) {
        if (value instanceof ConfigurationSection section) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : section.getKeys(false)) {
                out.put(key, toPlain(section.get(key)));
            }
            return out;
        }
        if (value instanceof ItemStack item) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("==", "org.bukkit.inventory.ItemStack");
            out.putAll(item.serialize());
            return out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(element -> out.add(toPlain(element)));
            return out;
        }
        if (value instanceof Enum<?> constant) {
            return constant.name();
        }
        if (value instanceof Float number) {
            return number.doubleValue();
        }
        return value;
    }

    private static Object fromPlain(Object value) {
        if (value instanceof Map<?, ?> values) {
            // Any map with a "==" key is read as an item stack, whatever class it names; Bukkit
            // picks the class by that value.
            if (values.containsKey("==")) {
                Map<String, Object> fields = new LinkedHashMap<>();
                values.forEach((k, v) -> fields.put(String.valueOf(k), v));
                return ItemStack.deserialize(fields);
            }
            ConfigurationSection section = new ConfigurationSection();
            // Dots in nested keys become underscores here, where Bukkit reads them as a path and
            // nests sections.
            values.forEach((k, v) -> section.set(String.valueOf(k).replace('.', '_'), fromPlain(v)));
            return section;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(element -> out.add(fromPlain(element)));
            return out;
        }
        return value;
    }
}
