package me.bot.creeperpractice.util;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Converts locations to and from the text "world,x,y,z,yaw,pitch" in which arena spawns and the
 * spawn are stored.
 */
public class LocationUtil {

    public static String locationToString(Location location) {

        return location.getWorld().getName() + ","
                + location.getX() + ","
                + location.getY() + ","
                + location.getZ() + ","
                + location.getYaw() + ","
                + location.getPitch();
    }

    /**
     * The world is looked up by name, so a world that is not loaded gives a location without a
     * world.
     */
    public static Location stringToLocation(String text) {

        String[] parts = text.split(",");

        return new Location(
                Bukkit.getWorld(parts[0]),
                Double.parseDouble(parts[1]),
                Double.parseDouble(parts[2]),
                Double.parseDouble(parts[3]),
                Float.parseFloat(parts[4]),
                Float.parseFloat(parts[5])
        );
    }
}
