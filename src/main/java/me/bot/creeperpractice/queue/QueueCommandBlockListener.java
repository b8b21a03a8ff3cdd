/*
 * While a player is in any queue, every command not on the allowed list is cancelled with an error
 * sound and a message. Players who are not queued are left alone.
 */
package me.bot.creeperpractice.queue;

import java.util.List;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class QueueCommandBlockListener implements Listener {

    private final CreeperPractice plugin;

    /**
     * Entries are lowercase to match the lowercased message. "/queue leave" lets a queued player
     * exit, while "/queue" with no argument is blocked.
     */
    private final List<String> allowedCommands = List.of(
            "/queue leave",
            "/msg",
            "/r",
            "/reply"
    );

    public QueueCommandBlockListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {

        if (!plugin.getQueueSystem().getQueueManager().isInQueue(event.getPlayer())) {
            return;
        }

        String message = event.getMessage().toLowerCase();

        for (String allowed : allowedCommands) {
            // The whole command name must match, so "/r" lets through "/r hi" but not "/rules".
            if (message.equals(allowed) || message.startsWith(allowed + " ")) {
                return;
            }
        }

        event.setCancelled(true);
        SoundUtil.playError(event.getPlayer());
        event.getPlayer().sendMessage("§cYou cannot use commands while queued.");
    }
}
