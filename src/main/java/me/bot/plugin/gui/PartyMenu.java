/*
 * Opens a three-row party menu titled from the menus manager, with Create Party, Invite Player and
 * Disband Party items in slots 11, 13 and 15. It reads and changes no party state, so every player
 * sees the same three options whether or not they are in a party.
 */
package me.bot.plugin.gui;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class PartyMenu {

    private final MainPlugin plugin;

    public PartyMenu(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void open(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, plugin.getMenusManager().partyTitle());
        inventory.setItem(11, new ItemBuilder(Material.FIREWORK_ROCKET).name("&dCreate Party").build());
        inventory.setItem(13, new ItemBuilder(Material.PAPER).name("&bInvite Player").build());
        inventory.setItem(15, new ItemBuilder(Material.BARRIER).name("&cDisband Party").build());
        player.openInventory(inventory);
    }
}
