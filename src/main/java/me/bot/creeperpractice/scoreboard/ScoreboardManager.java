/*
 * Keeps one PracticeScoreboard per player, keyed by UUID, and refreshes them all on request.
 * create does nothing when the player already has a board, so a repeated join keeps the existing
 * one. remove drops the entry and gives the player a new empty scoreboard, which clears the
 * sidebar. clear only empties the map and leaves every player's displayed scoreboard as it is.
 */
package me.bot.creeperpractice.scoreboard;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ScoreboardManager {

    private final CreeperPractice plugin;

    private final Map<UUID, PracticeScoreboard>
            boards = new HashMap<>();

    public ScoreboardManager(
            CreeperPractice plugin
    ) {
        this.plugin = plugin;
    }

    public void create(Player player) {

        UUID uuid =
                player.getUniqueId();

        if (
                boards.containsKey(uuid)
        ) {
            return;
        }

        PracticeScoreboard board =
                new PracticeScoreboard(
                        plugin,
                        player
                );

        boards.put(
                uuid,
                board
        );
    }

    public void remove(Player player) {

        UUID uuid =
                player.getUniqueId();

        boards.remove(uuid);

        player.setScoreboard(
                Bukkit.getScoreboardManager()
                        .getNewScoreboard()
        );
    }

    /**
     * Each board re-reads the config lines and placeholders; HashMap order means boards are
     * updated in no particular order.
     */
    public void updateAll() {

        for (
                PracticeScoreboard board :
                boards.values()
        ) {
            board.update();
        }

    }

    public void clear() {
        boards.clear();
    }
}
