/*
 * Resets a player's inventory to the lobby hotbar. It clears items and armor, then puts six named
 * items, Duels, FFA, Party, Spectate, Kit Editor and Settings, in hotbar slots 0, 1, 3, 5, 7 and
 * 8, which leaves slots 2, 4 and 6 empty.
 */
package me.bot.plugin.hotbar;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class HotbarManager {

    private final MainPlugin plugin;

    public HotbarManager(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void giveLobbyItems(Player player) {
        // Clearing first means nothing from an earlier kit stays beside the lobby items.
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        player.getInventory().setItem(0, new ItemBuilder(Material.DIAMOND_SWORD).name("&eDuels").build());
        player.getInventory().setItem(1, new ItemBuilder(Material.COMPASS).name("&bFFA").build());
        player.getInventory().setItem(3, new ItemBuilder(Material.FIREWORK_ROCKET).name("&dParty").build());
        player.getInventory().setItem(5, new ItemBuilder(Material.SPYGLASS).name("&aSpectate").build());
        player.getInventory().setItem(7, new ItemBuilder(Material.BRUSH).name("&6Kit Editor").build());
        player.getInventory().setItem(8, new ItemBuilder(Material.AMETHYST_SHARD).name("&5Settings").build());
    }
}
