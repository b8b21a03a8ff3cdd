/*
 * Shows a player's three settings, duel requests, party requests and sounds, as amethyst shards in
 * slots 11, 13 and 15 of a three-row menu. Each label is built from the player's profile.
 */
package me.bot.plugin.gui;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerProfile;
import me.bot.plugin.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class SettingsMenu {

    private final MainPlugin plugin;

    public SettingsMenu(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void open(Player player) {
        // The profile is read once, when the menu opens, so the labels are a snapshot; after a
        // setting changes, the menu must be opened again to show it.
        PlayerProfile profile = plugin.getPlayerProfileManager().getProfile(player.getUniqueId());
        Inventory inventory = Bukkit.createInventory(null, 27, plugin.getMenusManager().settingsTitle());
        // Each label ends in green ON or red OFF. For example, duel requests set to false gives
        // 'Duel Requests: ' followed by a red 'OFF'.
        inventory.setItem(11, new ItemBuilder(Material.AMETHYST_SHARD).name("&eDuel Requests: " + (profile.isDuelRequests() ? "&aON" : "&cOFF")).build());
        inventory.setItem(13, new ItemBuilder(Material.AMETHYST_SHARD).name("&eParty Requests: " + (profile.isPartyRequests() ? "&aON" : "&cOFF")).build());
        inventory.setItem(15, new ItemBuilder(Material.AMETHYST_SHARD).name("&eSounds: " + (profile.isSounds() ? "&aON" : "&cOFF")).build());
        player.openInventory(inventory);
    }
}
