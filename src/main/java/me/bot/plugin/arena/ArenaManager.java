/*
 * Keeps arenas in memory keyed by lowercase name and mirrors each one to its own YAML file in the
 * arenas data folder. loadArenas rebuilds the map from those files; the spawn, kit and type
 * setters change only the in-memory arena, while addArena and setState also write the file through
 * saveArena. Callers look arenas up case-insensitively, and findAvailableArena hands out the first
 * enabled arena of a requested type.
 */
package me.bot.plugin.arena;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.FileUtil;
import me.bot.plugin.util.LocationUtil;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class ArenaManager {

    private final MainPlugin plugin;
    /**
     * Keys are lowercased before every put and get, so lookups ignore case.
     */
    private final Map<String, Arena> arenas = new HashMap<>();
    private final File arenasFolder;

    public ArenaManager(MainPlugin plugin) {
        this.plugin = plugin;
        this.arenasFolder = new File(plugin.getDataFolder(), "arenas");
        FileUtil.createFolder(arenasFolder);
    }

    public void loadArenas() {
        arenas.clear();
        // listFiles returns null if the folder is missing or unreadable; the map then stays empty
        // after the clear above.
        File[] files = arenasFolder.listFiles((dir, name) -> name.endsWith(".yml"));
        if (files == null) return;

        for (File file : files) {
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            // File name without its extension, lowercased: Castle.yml becomes castle.
            String name = file.getName().replace(".yml", "").toLowerCase();
            Arena arena = new Arena(name);
            // type and state must name an enum constant after uppercasing (ffa reads as FFA); any
            // other value makes valueOf throw. Missing keys default to DUEL, DISABLED and
            // nodebuff.
            arena.setType(ArenaType.valueOf(cfg.getString("type", "DUEL").toUpperCase()));
            arena.setState(ArenaState.valueOf(cfg.getString("state", "DISABLED").toUpperCase()));
            arena.setKitName(cfg.getString("kit", "nodebuff"));
            arena.setSpawn1(LocationUtil.loadLocation(cfg, "spawn1"));
            arena.setSpawn2(LocationUtil.loadLocation(cfg, "spawn2"));
            arenas.put(name, arena);
        }
    }

    public boolean exists(String name) {
        return arenas.containsKey(name.toLowerCase());
    }

    public void addArena(Arena arena) {
        arenas.put(arena.getName().toLowerCase(), arena);
        saveArena(arena.getName());
    }

    public boolean deleteArena(String name) {
        arenas.remove(name.toLowerCase());
        File file = new File(arenasFolder, name.toLowerCase() + ".yml");
        // Reports true whenever no file is left behind, either because none existed or because it
        // was deleted; the map entry is removed in both cases.
        return !file.exists() || file.delete();
    }

    /**
     * The spawn, kit and type setters touch memory only; a change reaches disk on the next
     * saveArena, which addArena and setState also call.
     */
    public void setSpawn1(String name, Location location) {
        Arena arena = arenas.get(name.toLowerCase());
        if (arena != null) arena.setSpawn1(location);
    }

    public void setSpawn2(String name, Location location) {
        Arena arena = arenas.get(name.toLowerCase());
        if (arena != null) arena.setSpawn2(location);
    }

    public void setKit(String name, String kit) {
        Arena arena = arenas.get(name.toLowerCase());
        if (arena != null) arena.setKitName(kit);
    }

    public void setType(String name, ArenaType type) {
        Arena arena = arenas.get(name.toLowerCase());
        if (arena != null) arena.setType(type);
    }

    public void setState(String name, ArenaState state) {
        Arena arena = arenas.get(name.toLowerCase());
        if (arena != null) {
            arena.setState(state);
            saveArena(name);
        }
    }

    public boolean saveArena(String name) {
        Arena arena = arenas.get(name.toLowerCase());
        if (arena == null) return false;

        // Writes the whole arena, so one save persists several earlier setter calls at once; false
        // means no such arena or an IOException.
        File file = new File(arenasFolder, arena.getName() + ".yml");
        YamlConfiguration cfg = new YamlConfiguration();
        cfg.set("name", arena.getName());
        cfg.set("type", arena.getType().name());
        cfg.set("state", arena.getState().name());
        cfg.set("kit", arena.getKitName());
        LocationUtil.saveLocation(cfg, "spawn1", arena.getSpawn1());
        LocationUtil.saveLocation(cfg, "spawn2", arena.getSpawn2());

        try {
            cfg.save(file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public Set<String> getArenaNames() {
        return new TreeSet<>(arenas.keySet());
    }

    /**
     * Returns the first match in HashMap iteration order, which is unspecified, or null when no
     * enabled arena has that type.
     */
    public Arena findAvailableArena(ArenaType type) {
        for (Arena arena : arenas.values()) {
            if (arena.getType() == type && arena.getState() == ArenaState.ENABLED) {
                return arena;
            }
        }
        return null;
    }

    public Location getLobby() {
        return LocationUtil.loadLocation(plugin.getConfig(), "lobby");
    }
}
