/*
 * Shows the kit manager's kit names as brush icons along the middle row of a three-row menu,
 * titled from the menus manager, and opens it.
 */
package me.bot.plugin.gui;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class KitEditorMenu {

    private final MainPlugin plugin;

    public KitEditorMenu(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void open(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, plugin.getMenusManager().kitEditorTitle());
        // Kits fill slots 10 through 16, and the check after each placement stops at 17, so at
        // most seven appear; with nine kits, the first seven in iteration order are shown.
        int slot = 10;
        for (String kit : plugin.getKitManager().getKitNames()) {
            inventory.setItem(slot++, new ItemBuilder(Material.BRUSH).name("&e" + kit).build());
            if (slot >= 17) {
                break;
            }
        }
        player.openInventory(inventory);
    }
}
