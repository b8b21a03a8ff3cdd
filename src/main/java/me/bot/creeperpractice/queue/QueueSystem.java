/*
 * Builds the shared queue manager on construction and wires up the queue feature. It sets the
 * queue command executor, registers the quit, menu and command-block listeners, and starts a
 * matchmaking task every 20 ticks after a 20-tick delay. The command and the task share this one
 * manager, and the listeners reach it through the plugin.
 */
package me.bot.creeperpractice.queue;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.queue.gui.QueueMenuListener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class QueueSystem {

    private final CreeperPractice plugin;
    private final QueueManager queueManager;

    public QueueSystem(CreeperPractice plugin) {
        this.plugin = plugin;
        this.queueManager = new QueueManager();

        plugin.getCommand("queue")
                .setExecutor(new QueueCommand(plugin, queueManager));

        Bukkit.getPluginManager()
                .registerEvents(new QueueListener(plugin), plugin);

        Bukkit.getPluginManager()
                .registerEvents(new QueueMenuListener(plugin), plugin);

        Bukkit.getPluginManager()
                .registerEvents(new QueueCommandBlockListener(plugin), plugin);

        new QueueTask(plugin, queueManager)
                .runTaskTimer(plugin, 20L, 20L);
    }

    public void openQueueMenu(Player p) {
        // This goes through the command, so running "queue" with no arguments takes the same path
        // as a player typing it and opens the menu.
        p.performCommand("queue");
    }

    public void leaveQueue(Player p) {
        queueManager.leaveQueue(p);
    }

    public QueueManager getQueueManager() {
        return queueManager;
    }
}
