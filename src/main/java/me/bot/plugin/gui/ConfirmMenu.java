/*
 * Builds a three-row menu titled by the caller, with a lime wool Confirm item in slot 11 and a red
 * wool Cancel item in slot 15, and opens it for the player. It does not react to clicks.
 */
package me.bot.plugin.gui;

import me.bot.plugin.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ConfirmMenu {

    public void open(Player player, String title) {
        Inventory inventory = Bukkit.createInventory(null, 27, title);
        inventory.setItem(11, new ItemBuilder(Material.LIME_WOOL).name("&aConfirm").build());
        inventory.setItem(15, new ItemBuilder(Material.RED_WOOL).name("&cCancel").build());
        player.openInventory(inventory);
    }
}
