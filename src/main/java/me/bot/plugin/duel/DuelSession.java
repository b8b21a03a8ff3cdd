/*
 * Holds one duel's fixed data: the two player UUIDs, the arena name and the kit name, as built by
 * DuelManager.startDuel. It can also resolve a participant's opponent and look up current player
 * names.
 */
package me.bot.plugin.duel;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DuelSession {

    private final UUID playerOne;
    private final UUID playerTwo;
    private final String arenaName;
    private final String kitName;

    public DuelSession(UUID playerOne, UUID playerTwo, String arenaName, String kitName) {
        this.playerOne = playerOne;
        this.playerTwo = playerTwo;
        this.arenaName = arenaName;
        this.kitName = kitName;
    }

    public UUID getPlayerOne() {
        return playerOne;
    }

    public UUID getPlayerTwo() {
        return playerTwo;
    }

    public String getArenaName() {
        return arenaName;
    }

    public String getKitName() {
        return kitName;
    }

    /**
     * Any UUID other than playerOne returns playerOne, so passing a non-participant yields
     * playerOne rather than failing.
     */
    public UUID getOpponent(UUID uuid) {
        return uuid.equals(playerOne) ? playerTwo : playerOne;
    }

    /**
     * The name is looked up live, so a player who has gone offline shows as "Unknown".
     */
    public String getPlayerOneName() {
        Player player = Bukkit.getPlayer(playerOne);
        return player == null ? "Unknown" : player.getName();
    }

    public String getPlayerTwoName() {
        Player player = Bukkit.getPlayer(playerTwo);
        return player == null ? "Unknown" : player.getName();
    }
}
