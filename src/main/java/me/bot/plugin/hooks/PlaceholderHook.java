/*
 * Registers with PlaceholderAPI under the identifier 'creeperpractice'. It answers placeholder
 * requests with a player's wins, losses, kills or deaths from their profile, or with their current
 * mode from the player state manager.
 */
package me.bot.plugin.hooks;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerProfile;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public class PlaceholderHook extends PlaceholderExpansion {

    private final MainPlugin plugin;

    public PlaceholderHook(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "creeperpractice";
    }

    @Override
    public @NotNull String getAuthor() {
        return "ExampleDev";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.2.2";
    }

    @Override
    public boolean persist() {
        // Returning true keeps the expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer player, @NotNull String params) {
        // A missing player gets an empty string, the same answer as an unknown parameter.
        if (player == null || player.getUniqueId() == null) {
            return "";
        }
        PlayerProfile profile = plugin.getPlayerProfileManager().getProfile(player.getUniqueId());
        // Parameters match regardless of case, so 'WINS' and 'wins' both return the win count.
        return switch (params.toLowerCase()) {
            case "wins" -> String.valueOf(profile.getWins());
            case "losses" -> String.valueOf(profile.getLosses());
            case "kills" -> String.valueOf(profile.getKills());
            case "deaths" -> String.valueOf(profile.getDeaths());
            // The mode's enum name is lower-cased, e.g. PlayerMode.FFA becomes 'ffa'.
            case "current_mode" -> plugin.getPlayerStateManager().getMode(player.getUniqueId()).name().toLowerCase();
            default -> "";
        };
    }
}
