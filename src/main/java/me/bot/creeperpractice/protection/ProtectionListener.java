/*
 * Handles two player events. While a player is in a duel, any command whose text begins with a
 * listed prefix is cancelled with an error sound and a message. On every respawn, the respawn
 * point is replaced by the spawn manager's spawn when one is set. Duel membership and the spawn
 * are both read from the plugin's systems on each event.
 */
package me.bot.creeperpractice.protection;

import java.util.List;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class ProtectionListener implements Listener {

    private final CreeperPractice plugin;
    /**
     * Each prefix is compared against the lowercased message, so it must be written in lowercase
     * to match at all.
     */
    private final List<String> blockedCommands = List.of(
            "/spawn",
            "/hub",
            "/home",
            "/warp",
            "/rtp",
            "/tpa"
    );

    public ProtectionListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        if (!plugin.getDuelSystem().getDuelManager().isInDuel(event.getPlayer())) {
            return;
        }

        String message = event.getMessage().toLowerCase();

        for (String command : blockedCommands) {
            if (message.startsWith(command)) {
                event.setCancelled(true);
                SoundUtil.playError(event.getPlayer());
                event.getPlayer().sendMessage("§cYou cannot use this during a duel.");
                break;
            }
        }
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        if (!plugin.getSpawnSystem().getSpawnManager().hasSpawn()) {
            return;
        }
        event.setRespawnLocation(plugin.getSpawnSystem().getSpawnManager().getSpawn());
    }
}
