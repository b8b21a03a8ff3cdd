/*
 * Turns clicks with named hotbar items into opened menus, but only while the player is in lobby
 * mode. A substring of the item's display name picks the menu, and the event is cancelled only
 * when a menu was opened.
 */
package me.bot.plugin.listeners;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.gui.DuelMenu;
import me.bot.plugin.gui.FfaMenu;
import me.bot.plugin.gui.PartyMenu;
import me.bot.plugin.gui.SettingsMenu;
import me.bot.plugin.gui.SpectateMenu;
import me.bot.plugin.player.PlayerMode;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class HotbarListener implements Listener {
    private final MainPlugin plugin;

    public HotbarListener(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Outside the lobby, items with these names behave as normal items.
        if (plugin.getPlayerStateManager().getMode(event.getPlayer().getUniqueId()) != PlayerMode.LOBBY) return;
        ItemStack item = event.getItem();
        // Empty hands and items without a custom display name go on to normal handling.
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return;

        String name = item.getItemMeta().getDisplayName();

        // The checks run in order and the first match wins, so a name holding both "Duels" and
        // "Settings" opens the duel menu. Because contains is used, colour codes around the word
        // do not stop a match.
        if (name.contains("Duels")) {
            new DuelMenu(plugin).open(event.getPlayer());
        } else if (name.contains("FFA")) {
            new FfaMenu(plugin).open(event.getPlayer());
        } else if (name.contains("Party")) {
            new PartyMenu(plugin).open(event.getPlayer());
        } else if (name.contains("Spectate")) {
            new SpectateMenu(plugin).open(event.getPlayer());
        } else if (name.contains("Kit Editor")) {
            plugin.getKitEditorManager().openKitEditorMenu(event.getPlayer());
        } else if (name.contains("Settings")) {
            new SettingsMenu(plugin).open(event.getPlayer());
        } else {
            // Unknown names return before the cancel, so the item's normal use goes ahead.
            return;
        }
        // A menu item only opens its menu: the firework, spyglass or brush does nothing else.
        event.setCancelled(true);
    }
}
