/*
 * Stores one spawn location in the plugin config under "spawn", as a string from LocationUtil.
 * Setting it writes the config file at once. getSpawn re-reads and parses that string on every
 * call, and hasSpawn is true only when the parse gives a non-null location.
 */
package me.bot.creeperpractice.spawn;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.util.LocationUtil;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class SpawnManager {

    private final CreeperPractice plugin;

    public SpawnManager(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    public void setSpawn(Location location) {

        FileConfiguration config =
                plugin.getConfig();

        config.set(
                "spawn",
                LocationUtil.locationToString(location)
        );

        // Saving on every set writes the spawn to disk straight away instead of waiting for
        // another config save.
        plugin.saveConfig();

    }

    public Location getSpawn() {

        String data =
                plugin.getConfig()
                        .getString("spawn");

        if (data == null) return null;

        return LocationUtil.stringToLocation(data);

    }

    public boolean hasSpawn() {
        return getSpawn() != null;
    }

}
