/*
 * Opens a three-row menu titled from the menus manager, with a diamond sword labelled Join FFA in
 * slot 11 and a barrier labelled Leave FFA in slot 15. It only places the items and opens the
 * view; it does not react to clicks.
 */
package me.bot.plugin.gui;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class FfaMenu {

    private final MainPlugin plugin;

    public FfaMenu(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void open(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, plugin.getMenusManager().ffaTitle());
        inventory.setItem(11, new ItemBuilder(Material.DIAMOND_SWORD).name("&bJoin FFA").build());
        inventory.setItem(15, new ItemBuilder(Material.BARRIER).name("&cLeave FFA").build());
        player.openInventory(inventory);
    }
}
