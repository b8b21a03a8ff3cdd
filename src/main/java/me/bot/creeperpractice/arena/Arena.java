/*
 * Holds an arena's fixed name, its two spawn points and its state. The spawns and the state change
 * only through their setters.
 */
package me.bot.creeperpractice.arena;

import org.bukkit.Location;

/**
 * A new arena starts DISABLED with no spawns; /arena enable opens it once both spawns are set.
 */
public class Arena {

    private final String name;

    private Location spawn1;
    private Location spawn2;

    private ArenaState state;

    public Arena(String name) {
        this.name = name;
        this.state = ArenaState.DISABLED;
    }

    public String getName() {
        return name;
    }

    public Location getSpawn1() {
        return spawn1;
    }

    public void setSpawn1(Location spawn1) {
        this.spawn1 = spawn1;
    }

    public Location getSpawn2() {
        return spawn2;
    }

    public void setSpawn2(Location spawn2) {
        this.spawn2 = spawn2;
    }

    public ArenaState getState() {
        return state;
    }

    public void setState(ArenaState state) {
        this.state = state;
    }

    /**
     * True only when both spawns are non-null. The state is not checked, so a fully set up arena
     * can still be DISABLED.
     */
    public boolean isSetupComplete() {
        return spawn1 != null && spawn2 != null;
    }

    /**
     * Checks the state alone, so it does not look at whether the spawns are set.
     */
    public boolean isAvailable() {
        return state == ArenaState.AVAILABLE;
    }
}
