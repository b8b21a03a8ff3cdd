/*
 * Holds a player's UUID together with the name of the FFA arena they joined; FfaManager.join
 * creates one for each join and keeps it in its session map.
 */
package me.bot.plugin.ffa;

import java.util.UUID;

public class FfaSession {
    private final UUID player;
    private final String arenaName;

    public FfaSession(UUID player, String arenaName) {
        this.player = player;
        this.arenaName = arenaName;
    }

    public UUID getPlayer() {
        return player;
    }

    public String getArenaName() {
        return arenaName;
    }
}
