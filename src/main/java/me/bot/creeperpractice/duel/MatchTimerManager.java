/*
 * Ends any duel that has run 20 minutes as a draw, using a repeating one-second task that checks
 * start times. startMatch records both players under one shared timestamp and links them to each
 * other in opponentMap. stopMatch forgets a pair that ended normally. The timer's tick hands
 * expired players to endMatch, which removes the duel, sends both players to the lobby, shows a
 * draw title and clears both map entries. getFormattedTime reads the same start time to show
 * elapsed time as minutes and seconds.
 */
package me.bot.creeperpractice.duel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MatchTimerManager {

    private final CreeperPractice plugin;

    /**
     * Start time in milliseconds for each player in a match; both players of a pair hold the same
     * value.
     */
    private final Map<UUID, Long> startTime = new HashMap<>();
    /**
     * Pairs are stored both ways, A to B and B to A, so either player's UUID finds the other.
     */
    private final Map<UUID, UUID> opponentMap = new HashMap<>();

    /**
     * 20 * 60 * 1000 = 1,200,000 ms, which is 20 minutes; the product is small enough for int
     * arithmetic before it widens to long.
     */
    private static final long MATCH_LIMIT = 20 * 60 * 1000;

    public MatchTimerManager(CreeperPractice plugin) {

        this.plugin = plugin;

        // Starts after 20 ticks and repeats every 20 ticks, about once a second, on the server
        // thread, for as long as the plugin runs.
        new BukkitRunnable() {

            @Override
            public void run() {
                tick();
            }

        }.runTaskTimer(plugin, 20L, 20L);
    }

    /**
     * Calling this again for a player already in a match overwrites their start time and opponent.
     */
    public void startMatch(Player p1, Player p2) {

        long now = System.currentTimeMillis();

        startTime.put(p1.getUniqueId(), now);
        startTime.put(p2.getUniqueId(), now);

        opponentMap.put(p1.getUniqueId(), p2.getUniqueId());
        opponentMap.put(p2.getUniqueId(), p1.getUniqueId());
    }

    /**
     * Forgets both players, so an ended duel is never drawn later.
     */
    public void stopMatch(Player p1, Player p2) {

        startTime.remove(p1.getUniqueId());
        startTime.remove(p2.getUniqueId());

        opponentMap.remove(p1.getUniqueId());
        opponentMap.remove(p2.getUniqueId());
    }

    /**
     * Example: 125,000 ms elapsed gives 125 seconds, which is 2 minutes and 5 seconds and is shown
     * as "02:05"; a player with no match shows "00:00".
     */
    public String getFormattedTime(Player player) {

        Long start = startTime.get(player.getUniqueId());
        if (start == null) return "00:00";

        long elapsed = System.currentTimeMillis() - start;

        long seconds = elapsed / 1000;

        long minutes = seconds / 60;
        seconds %= 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    private void tick() {

        long now = System.currentTimeMillis();

        // The loop runs over a copy because endMatch removes entries from startTime, which would
        // break iteration over the live map.
        Map<UUID, Long> copy = new HashMap<>(startTime);

        for (UUID uuid : copy.keySet()) {

            // The live map is read again because ending one player earlier in this pass also
            // removes their opponent, so the pair is not ended twice.
            Long start = startTime.get(uuid);
            if (start == null) continue;

            if (now - start < MATCH_LIMIT) continue;

            endMatch(uuid);
        }
    }

    /**
     * The opponent is read before the maps are cleared. Offline players resolve to null and are
     * skipped, but their map entries are still removed at the end.
     */
    private void endMatch(UUID uuid) {

        UUID opponent = opponentMap.get(uuid);

        Player p1 = Bukkit.getPlayer(uuid);
        Player p2 = opponent != null ? Bukkit.getPlayer(opponent) : null;

        if (p1 != null && plugin.getDuelSystem().getDuelManager().isInDuel(p1))
            plugin.getDuelSystem()
                    .getDuelManager()
                    .removeDuel(
                            plugin.getDuelSystem()
                                    .getDuelManager()
                                    .getDuel(p1));

        if (p2 != null && plugin.getDuelSystem().getDuelManager().isInDuel(p2))
            plugin.getDuelSystem()
                    .getDuelManager()
                    .removeDuel(
                            plugin.getDuelSystem()
                                    .getDuelManager()
                                    .getDuel(p2));

        if (p1 != null) {

            p1.getInventory().clear();

            if (plugin.getSpawnSystem().getSpawnManager().hasSpawn())
                p1.teleport(plugin.getSpawnSystem().getSpawnManager().getSpawn());

            if (plugin.getHotbarManager() != null)
                plugin.getHotbarManager().giveLobbyHotbar(p1);
        }

        if (p2 != null) {

            p2.getInventory().clear();

            if (plugin.getSpawnSystem().getSpawnManager().hasSpawn())
                p2.teleport(plugin.getSpawnSystem().getSpawnManager().getSpawn());

            if (plugin.getHotbarManager() != null)
                plugin.getHotbarManager().giveLobbyHotbar(p2);
        }

        if (p1 != null)
            p1.sendTitle(
                    "§eMATCH DRAW",
                    "§6Time Limit Reached",
                    10,
                    60,
                    10);

        if (p2 != null)
            p2.sendTitle(
                    "§eMATCH DRAW",
                    "§6Time Limit Reached",
                    10,
                    60,
                    10);

        // Map entries are removed last, after both players have been handled.
        startTime.remove(uuid);

        if (opponent != null)
            startTime.remove(opponent);

        opponentMap.remove(uuid);

        if (opponent != null)
            opponentMap.remove(opponent);
    }
}
