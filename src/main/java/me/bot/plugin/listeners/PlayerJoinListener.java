/*
 * Puts each joining player into the lobby. It looks up their profile, sets lobby mode, teleports
 * them to the lobby when one is set and hands out the lobby hotbar items.
 */
package me.bot.plugin.listeners;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerMode;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
    private final MainPlugin plugin;

    public PlayerJoinListener(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // The returned profile is not used here; only the call itself matters.
        plugin.getPlayerProfileManager().getProfile(event.getPlayer().getUniqueId());
        plugin.getPlayerStateManager().setMode(event.getPlayer().getUniqueId(), PlayerMode.LOBBY);
        // With no lobby location set, the player stays where they logged in.
        if (plugin.getArenaManager().getLobby() != null) {
            event.getPlayer().teleport(plugin.getArenaManager().getLobby());
        }
        plugin.getHotbarManager().giveLobbyItems(event.getPlayer());
    }
}
