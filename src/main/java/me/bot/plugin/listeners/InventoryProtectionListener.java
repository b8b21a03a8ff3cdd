/*
 * Cancels every inventory click by a player in lobby mode, in any inventory and slot. Other
 * listeners, such as the menu click handler, still receive the cancelled event and act on it.
 */
package me.bot.plugin.listeners;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerMode;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryProtectionListener implements Listener {
    private final MainPlugin plugin;

    public InventoryProtectionListener(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (plugin.getPlayerStateManager().getMode(event.getWhoClicked().getUniqueId()) == PlayerMode.LOBBY) {
            event.setCancelled(true);
        }
    }
}
