/*
 * Removes each quitting player from every queue, so no UUID stays queued after its player leaves
 * the server.
 */
package me.bot.creeperpractice.queue;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QueueListener implements Listener {

    private final CreeperPractice plugin;

    public QueueListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getQueueSystem().getQueueManager().leaveQueue(event.getPlayer());
    }
}
