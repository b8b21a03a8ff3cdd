/*
 * Expands %name% tokens in a text for one player. It fills in the name, online count, ping, clock
 * time, queue and duel state, match time, kills, deaths, wins and the configured server name.
 * replace chains String.replace calls, each fed by a private helper that asks the plugin's duel,
 * queue or stats systems. A helper falls back to a fixed default when its system is null or
 * throws, so a failing lookup shows a default instead of raising an exception. Every helper runs
 * on each call, whether or not its token appears in the text.
 */
package me.bot.creeperpractice.placeholder;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholderManager {

    private final CreeperPractice plugin;

    public PlaceholderManager(CreeperPractice plugin) {

        this.plugin = plugin;
    }

    // ====================================================
    // MAIN REPLACE METHOD
    // ====================================================

    public String replace(Player player, String text) {

        // A null text or a null player yields an empty string instead of an exception.
        if (text == null || player == null) {
            return "";
        }

        // Each replace runs on the output of the one before, so text inserted by an earlier step
        // is scanned by every later step. Tokens such as %queue% and %in_queue%, or %time% and
        // %match_time%, do not clash because each is matched with its leading percent sign.
        // %server-name% falls back to "Server" when the config key is absent.
        return text

                // PLAYER
                .replace("%player%", player.getName())

                // ONLINE
                .replace(
                        "%online%",
                        String.valueOf(
                                Bukkit.getOnlinePlayers().size()
                        )
                )

                // PING
                .replace(
                        "%ping%",
                        String.valueOf(
                                getPing(player)
                        )
                )

                // TIME
                .replace(
                        "%time%",
                        getTime()
                )

                // QUEUE
                .replace(
                        "%queue%",
                        getQueue(player)
                )

                .replace(
                        "%in_queue%",
                        String.valueOf(
                                isInQueue(player)
                        )
                )

                // MATCH
                .replace(
                        "%fight%",
                        getDuel(player)
                )

                .replace(
                        "%in_duel%",
                        String.valueOf(
                                isInDuel(player)
                        )
                )

                .replace(
                        "%match_time%",
                        getMatchTime(player)
                )

                // STATS
                .replace(
                        "%kills%",
                        String.valueOf(
                                getKills(player)
                        )
                )

                .replace(
                        "%deaths%",
                        String.valueOf(
                                getDeaths(player)
                        )
                )

                .replace(
                        "%wins%",
                        String.valueOf(
                                getWins(player)
                        )
                )

                // SERVER
                .replace(
                        "%server-name%",
                        plugin.getConfig().getString(
                                "settings.server-name",
                                "Server"
                        )
                );
    }

    // ====================================================
    // MATCH TIME / PING
    // ====================================================

    private String getMatchTime(Player player) {

        // The result is empty unless the duel system exists and reports the player in a duel. Any
        // exception also yields an empty string, so the token simply disappears from the text.
        try {

            if (plugin.getDuelSystem() == null) {
                return "";
            }

            if (!plugin.getDuelSystem().getDuelManager()
                    .isInDuel(player)) {

                return "";
            }

            return plugin.getDuelSystem()
                    .getMatchTimerManager()
                    .getFormattedTime(player);

        } catch (Exception ignored) {

            return "";
        }
    }

    private int getPing(Player player) {

        try {

            // Any exception from the ping lookup shows as 0.
            return player.getPing();

        } catch (Exception ignored) {

            return 0;
        }
    }

    // ====================================================
    // TIME
    // ====================================================

    private String getTime() {

        // Server-local HH:mm:ss, e.g. 14:05:09, and 14:05:00 on the minute.
        return LocalTime.now()
                .withNano(0)
                .format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    // ====================================================
    // QUEUE
    // ====================================================

    private String getQueue(Player player) {

        // Three cases map to "None": no queue system, a player who is not queued, or an exception.
        // Only a queued player gets "Searching".
        try {

            if (plugin.getQueueSystem() == null) {
                return "None";
            }

            if (!plugin.getQueueSystem()
                    .getQueueManager()
                    .isInQueue(player)) {

                return "None";
            }

            return "Searching";

        } catch (Exception ignored) {

            return "None";
        }
    }

    // ====================================================
    // DUEL
    // ====================================================

    private String getDuel(Player player) {

        // This follows the same pattern as getQueue. "In Match" appears only when the duel system
        // exists and reports the player in a duel; otherwise the result is "Lobby".
        try {

            if (plugin.getDuelSystem() == null) {
                return "Lobby";
            }

            if (!plugin.getDuelSystem()
                    .getDuelManager()
                    .isInDuel(player)) {

                return "Lobby";
            }

            return "In Match";

        } catch (Exception ignored) {

            return "Lobby";
        }
    }

    // ====================================================
    // BOOLEAN CHECKS
    // ====================================================

    private boolean isInQueue(Player player) {

        try {

            // There is no null check here. A null queue system throws NullPointerException, the
            // catch turns it into false, and this agrees with getQueue returning "None".
            return plugin.getQueueSystem()
                    .getQueueManager()
                    .isInQueue(player);

        } catch (Exception ignored) {

            return false;
        }
    }

    private boolean isInDuel(Player player) {

        try {

            // As in isInQueue, a null duel system or an exception gives false, which agrees with
            // getDuel returning "Lobby".
            return plugin.getDuelSystem()
                    .getDuelManager()
                    .isInDuel(player);

        } catch (Exception ignored) {

            return false;
        }
    }

    // ====================================================
    // STATS
    // ====================================================

    private int getKills(Player player) {

        try {

            // The three stats helpers return 0 when the stats manager is null or throws, so a
            // missing manager shows 0 for kills, deaths and wins alike.
            return plugin.getStatsManager()
                    .getKills(player);

        } catch (Exception ignored) {

            return 0;
        }
    }

    private int getDeaths(Player player) {

        try {

            return plugin.getStatsManager()
                    .getDeaths(player);

        } catch (Exception ignored) {

            return 0;
        }
    }

    private int getWins(Player player) {

        try {

            return plugin.getStatsManager()
                    .getWins(player);

        } catch (Exception ignored) {

            return 0;
        }
    }
}
