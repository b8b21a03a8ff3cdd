/*
 * Counts three kinds of events per player in separate maps. Each add method raises a count by one,
 * and each get method reads it.
 */
package me.bot.creeperpractice.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.entity.Player;

/**
 * Kills, deaths and wins per player UUID, kept in memory only, so they reset on restart.
 */
public class StatsManager {

    /**
     * A map holds only players who have at least one recorded event; a missing key counts as 0.
     */
    private final Map<UUID, Integer> kills = new HashMap<>();
    private final Map<UUID, Integer> deaths = new HashMap<>();
    private final Map<UUID, Integer> wins = new HashMap<>();

    /**
     * The plugin argument is accepted but not used.
     */
    public StatsManager(CreeperPractice plugin) {
    }

    public void addKill(Player player) {
        // merge stores 1 for a first entry and otherwise adds 1, so no entry becomes 1 and 3
        // becomes 4.
        kills.merge(player.getUniqueId(), 1, Integer::sum);
    }

    public void addDeath(Player player) {
        deaths.merge(player.getUniqueId(), 1, Integer::sum);
    }

    public void addWin(Player player) {
        wins.merge(player.getUniqueId(), 1, Integer::sum);
    }

    public int getKills(Player player) {
        // getOrDefault returns 0 for a player never counted and does not add an entry.
        return kills.getOrDefault(player.getUniqueId(), 0);
    }

    public int getDeaths(Player player) {
        return deaths.getOrDefault(player.getUniqueId(), 0);
    }

    public int getWins(Player player) {
        return wins.getOrDefault(player.getUniqueId(), 0);
    }
}
