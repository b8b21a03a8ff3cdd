package me.bot.plugin.arena;

import org.bukkit.Location;

/**
 * A new arena starts as a DISABLED duel arena with the nodebuff kit, the same fallback
 * ArenaManager uses when loading, and no spawns set.
 */
public class Arena {

    private final String name;
    private ArenaType type = ArenaType.DUEL;
    private ArenaState state = ArenaState.DISABLED;
    private String kitName = "nodebuff";
    private Location spawn1;
    private Location spawn2;

    public Arena(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArenaType getType() {
        return type;
    }

    public void setType(ArenaType type) {
        this.type = type;
    }

    public ArenaState getState() {
        return state;
    }

    public void setState(ArenaState state) {
        this.state = state;
    }

    public String getKitName() {
        return kitName;
    }

    public void setKitName(String kitName) {
        this.kitName = kitName;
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
}
