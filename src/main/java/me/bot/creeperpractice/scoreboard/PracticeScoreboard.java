/*
 * Gives one player a private sidebar whose title is read from config "scoreboard.title", with &
 * colour codes. The constructor creates a new scoreboard, registers a dummy objective "cp" in the
 * sidebar slot and assigns it to the player straight away. update() rebuilds every row from
 * "scoreboard.lines" each time it is called, passing each line through PlaceholderManager and
 * colour translation. Lines containing %match_time% are dropped unless the player is in a duel.
 */
package me.bot.creeperpractice.scoreboard;

import java.util.ArrayList;
import java.util.List;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.placeholder.PlaceholderManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class PracticeScoreboard {

    private final CreeperPractice plugin;

    private final Player player;

    private final Scoreboard scoreboard;

    private final Objective objective;

    private final PlaceholderManager placeholders;

    public PracticeScoreboard(
            CreeperPractice plugin,
            Player player
    ) {

        this.plugin = plugin;

        this.player = player;

        this.placeholders =
                plugin.getPlaceholderManager();

        // Each player gets a separate scoreboard, so placeholder values can differ per player
        // without affecting anyone else.
        this.scoreboard =
                Bukkit.getScoreboardManager()
                        .getNewScoreboard();

        String title = color(
                plugin.getConfig()
                        .getString(
                                "scoreboard.title",
                                "&aCreeperPractice"
                        )
        );

        this.objective =
                scoreboard.registerNewObjective(
                        "cp",
                        "dummy",
                        title
                );

        objective.setDisplaySlot(
                DisplaySlot.SIDEBAR
        );

        player.setScoreboard(scoreboard);

    }

    public void update() {

        // Sidebar entries are keyed by their text, so a line whose value changed would otherwise
        // remain as a stale extra row. Every entry is cleared before redrawing.
        scoreboard.getEntries()
                .forEach(scoreboard::resetScores);

        List<String> baseLines =
                plugin.getConfig()
                        .getStringList(
                                "scoreboard.lines"
                        );

        List<String> lines =
                new ArrayList<>();

        boolean inDuel =
                plugin.getDuelSystem() != null
                        &&
                        plugin.getDuelSystem()
                                .getDuelManager()
                                .isInDuel(player);

        for (
                String line :
                baseLines
        ) {

            if (
                    line.contains(
                            "%match_time%"
                    )
                            &&
                            !inDuel
            ) {
                continue;
            }

            lines.add(line);

        }

        // Scores count down from the line count to 1, so the sidebar, which sorts highest first,
        // keeps the config order. For example, three lines get 3, 2 and 1.
        int score =
                lines.size();

        for (
                String line :
                lines
        ) {

            String text =
                    placeholders.replace(
                            player,
                            line
                    );

            text = color(text);

            // Blank lines are shown as a single space entry
            if (text.trim().isEmpty()) {
                text = " ";
            }

            objective
                    .getScore(text)
                    .setScore(score);

            score--;

        }

    }

    /**
     * Translates & colour codes into section-sign codes, for the title and for each line after
     * placeholders are replaced.
     */
    private String color(
            String msg
    ) {

        return ChatColor.translateAlternateColorCodes(
                '&',
                msg
        );

    }

    public Player getPlayer() {

        return player;

    }

}
