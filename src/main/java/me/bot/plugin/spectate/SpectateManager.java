/*
 * Moves a player into spectator game mode at a duel participant's location and records their mode
 * as SPECTATE.
 */
package me.bot.plugin.spectate;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.duel.DuelSession;
import me.bot.plugin.player.PlayerMode;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class SpectateManager {

    private final MainPlugin plugin;

    public SpectateManager(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void spectate(Player player, DuelSession session) {
        // Only the session's first player is used as the target; if they are offline, Bukkit
        // returns null and the method exits before changing game mode, position or stored mode.
        Player target = Bukkit.getPlayer(session.getPlayerOne());
        if (target == null) {
            return;
        }

        player.setGameMode(GameMode.SPECTATOR);
        player.teleport(target.getLocation());
        plugin.getPlayerStateManager().setMode(player.getUniqueId(), PlayerMode.SPECTATE);
    }
}
