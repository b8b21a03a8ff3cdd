/*
 * Stops players in lobby mode from dropping items and keeps their food level fixed by cancelling
 * every change to it. Players in any other mode are untouched.
 */
package me.bot.plugin.listeners;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerMode;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class InteractionListener implements Listener {
    private final MainPlugin plugin;

    public InteractionListener(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        if (plugin.getPlayerStateManager().getMode(event.getPlayer().getUniqueId()) == PlayerMode.LOBBY) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent event) {
        // The pattern match limits this to Player entities; food changes on any other entity go
        // ahead.
        if (event.getEntity() instanceof Player player && plugin.getPlayerStateManager().getMode(player.getUniqueId()) == PlayerMode.LOBBY) {
            event.setCancelled(true);
        }
    }
}
