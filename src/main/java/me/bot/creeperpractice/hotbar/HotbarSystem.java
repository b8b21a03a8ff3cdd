/*
 * Passes hotbar calls through to the plugin's own hotbar manager and keeps no state of its own.
 */
package me.bot.creeperpractice.hotbar;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.entity.Player;

public class HotbarSystem {

    private final CreeperPractice plugin;

    public HotbarSystem(CreeperPractice plugin) {

        this.plugin = plugin;
    }

    public HotbarManager getHotbarManager() {

        return plugin.getHotbarManager();
    }

    public void giveLobbyHotbar(Player player) {

        plugin.getHotbarManager().giveLobbyHotbar(player);
    }
}
