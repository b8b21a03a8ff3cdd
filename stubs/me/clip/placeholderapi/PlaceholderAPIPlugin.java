// Stand-in for the PlaceholderAPI plug-in: a plug-in named PlaceholderAPI that keeps the
// registered expansions. The console loads it when asked.
package me.clip.placeholderapi;

import java.util.LinkedHashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {

    private final Map<String, PlaceholderExpansion> expansions = new LinkedHashMap<>();

    public static PluginDescriptionFile describe() {
        // The description is built in code with a fixed version, where the real plug-in reads its
        // name and version from its plugin.yml.
        return new PluginDescriptionFile("PlaceholderAPI", "standin", PlaceholderAPIPlugin.class.getName());
    }

    public static PlaceholderAPIPlugin getRunning() {
        return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") instanceof PlaceholderAPIPlugin host
                && host.isEnabled() ? host : null;
    }

    public boolean register(PlaceholderExpansion expansion) {
        if (expansions.containsKey(expansion.getIdentifier().toLowerCase())) {
            return false;
        }
        expansions.put(expansion.getIdentifier().toLowerCase(), expansion);
        getLogger().info("Successfully registered expansion: " + expansion.getIdentifier() + " [" + expansion.getVersion() + "]");
        return true;
    }

    public PlaceholderExpansion getExpansion(String identifier) {
        return expansions.get(identifier.toLowerCase());
    }
}
