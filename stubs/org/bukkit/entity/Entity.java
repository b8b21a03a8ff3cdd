// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public abstract class Entity {

    public abstract UUID getUniqueId();

    public abstract String getName();

    public abstract Location getLocation();
}
