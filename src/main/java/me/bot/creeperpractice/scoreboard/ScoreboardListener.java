/*
 * Creates a player's sidebar on join and removes it on quit, passing both events to
 * ScoreboardManager. If the manager given to the constructor is null, both events are ignored.
 */
package me.bot.creeperpractice.scoreboard;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ScoreboardListener implements Listener {

    private final ScoreboardManager manager;

    public ScoreboardListener(
            ScoreboardManager manager
    ) {
        this.manager = manager;
    }

    @EventHandler
    public void join(
            PlayerJoinEvent e
    ) {

        Player player =
                e.getPlayer();

        if (manager == null)
            return;

        manager.create(player);
    }

    @EventHandler
    public void quit(
            PlayerQuitEvent e
    ) {

        Player player =
                e.getPlayer();

        if (manager == null)
            return;

        manager.remove(player);
    }

}
