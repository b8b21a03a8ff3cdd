/*
 * Ends a player's duel when they die. The duel manager first confirms that the dead player is in a
 * duel, so every other death is ignored.
 */
package me.bot.plugin.listeners;

import me.bot.plugin.MainPlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DuelListener implements Listener {
    private final MainPlugin plugin;

    public DuelListener(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        if (plugin.getDuelManager().isInDuel(e.getEntity().getUniqueId())) {
            plugin.getDuelManager().endDuel(e.getEntity());
        }
    }
}
