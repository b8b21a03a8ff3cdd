/*
 * Keeps arenas in memory under lower-cased names and mirrors them into arenas.yml in the plugin
 * data folder. The constructor only reads the file, so loadArenas must be called afterwards to
 * fill the map. Each change that should persist goes through saveArena or deleteArena, and both
 * rewrite the whole file. Arena names keep their original case in memory but are stored under
 * lower-cased keys, so an arena created as Desert comes back as desert after a reload.
 */
package me.bot.creeperpractice.arena;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.util.LocationUtil;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class ArenaManager {

    private final CreeperPractice plugin;
    private final Map<String, Arena> arenas;
    private final File arenaFile;
    private final YamlConfiguration configuration;

    public ArenaManager(CreeperPractice plugin) {
        this.plugin = plugin;
        this.arenas = new HashMap<>();
        this.arenaFile = new File(plugin.getDataFolder(), "arenas.yml");
        // A missing file loads as an empty configuration, so the first run starts with no arenas.
        this.configuration = YamlConfiguration.loadConfiguration(arenaFile);
    }

    public Arena createArena(String name) {

        // Returns null for a duplicate name and only adds to the map; callers persist the new
        // arena themselves.
        if (hasArena(name)) {
            return null;
        }

        Arena arena = new Arena(name);
        arenas.put(name.toLowerCase(), arena);
        return arena;
    }

    public void deleteArena(String name) {
        arenas.remove(name.toLowerCase());
        configuration.set("arenas." + name.toLowerCase(), null);
        saveConfig();
    }

    public Arena getArena(String name) {
        return arenas.get(name.toLowerCase());
    }

    public boolean hasArena(String name) {
        return arenas.containsKey(name.toLowerCase());
    }

    public Collection<Arena> getArenas() {
        // A live view of the map's values, so later creations and deletions show up in it.
        return arenas.values();
    }

    public Arena getAvailableArena() {

        // HashMap iteration order is unspecified, so when several ready arenas exist any one of
        // them may be returned; null means none qualifies.
        for (Arena arena : arenas.values()) {

            if (arena.isAvailable() && arena.isSetupComplete()) {
                return arena;
            }
        }

        return null;
    }

    public void saveArena(Arena arena) {

        String path = "arenas." + arena.getName().toLowerCase();

        configuration.set(path + ".state", arena.getState().name());

        // Unset spawns are skipped rather than written as null, so a spawn already in the file
        // stays there.
        if (arena.getSpawn1() != null) {
            configuration.set(
                    path + ".spawn1",
                    LocationUtil.locationToString(arena.getSpawn1())
            );
        }

        if (arena.getSpawn2() != null) {
            configuration.set(
                    path + ".spawn2",
                    LocationUtil.locationToString(arena.getSpawn2())
            );
        }

        saveConfig();
    }

    public void loadArenas() {

        if (!configuration.contains("arenas")) {
            return;
        }

        for (String name : configuration.getConfigurationSection("arenas").getKeys(false)) {

            Arena arena = new Arena(name);
            String path = "arenas." + name;

            if (configuration.contains(path + ".spawn1")) {
                Location location = LocationUtil.stringToLocation(
                        configuration.getString(path + ".spawn1")
                );
                arena.setSpawn1(location);
            }

            if (configuration.contains(path + ".spawn2")) {
                Location location = LocationUtil.stringToLocation(
                        configuration.getString(path + ".spawn2")
                );
                arena.setSpawn2(location);
            }

            // valueOf needs the stored text to match a constant name exactly; without a state key
            // the Arena keeps its own default.
            if (configuration.contains(path + ".state")) {
                arena.setState(
                        ArenaState.valueOf(
                                configuration.getString(path + ".state")
                        )
                );
            }

            arenas.put(name.toLowerCase(), arena);
        }
    }

    private void saveConfig() {

        try {
            // Failures are only printed, so the in-memory change stands even when the file write
            // did not succeed.
            configuration.save(arenaFile);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
