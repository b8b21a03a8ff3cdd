// Stand-in for the Bukkit server API: what a plug-in's plugin.yml declares.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands;
    private final Map<String, String> permissionDefaults = new LinkedHashMap<>();

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
        this.commands = new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) throws IOException {
        Map<String, Object> map;
        try (stream) {
            map = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        }
        // Bukkit raises InvalidDescriptionException for a bad plugin.yml and validates the name.
        // This stub throws IOException and checks only that name, version and main are present.
        if (map == null || map.get("name") == null || map.get("version") == null || map.get("main") == null) {
            throw new IOException("plugin.yml needs name, version and main");
        }
        this.name = String.valueOf(map.get("name"));
        this.version = String.valueOf(map.get("version"));
        this.main = String.valueOf(map.get("main"));
        this.commands = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map<?, ?> declared) {
            declared.forEach((command, entry) -> commands.put(String.valueOf(command),
                    entry instanceof Map<?, ?> values ? (Map<String, Object>) values : new LinkedHashMap<>()));
        }
        if (map.get("permissions") instanceof Map<?, ?> declared) {
            declared.forEach((permission, entry) -> permissionDefaults.put(String.valueOf(permission),
                    entry instanceof Map<?, ?> values && values.get("default") != null
                            ? String.valueOf(values.get("default")) : "op"));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    /**
     * Each declared permission with its default: true, false, op or "not op".
     */
    public Map<String, String> getPermissionDefaults() {
        // Bukkit hands out Permission objects through getPermissions. This stub maps each name to
        // its default text and uses op where none is given.
        return permissionDefaults;
    }
}
