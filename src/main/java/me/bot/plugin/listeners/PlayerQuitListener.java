/*
 * Cleans up after a player who leaves. In this order, it clears their duel requests, forfeits any
 * duel they are in and removes their profile from the profile manager.
 */
package me.bot.plugin.listeners;

import me.bot.plugin.MainPlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
    private final MainPlugin plugin;

    public PlayerQuitListener(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getDuelRequestManager().clear(event.getPlayer().getUniqueId());
        plugin.getDuelManager().forfeit(event.getPlayer());
        plugin.getPlayerProfileManager().remove(event.getPlayer().getUniqueId());
    }
}
