/*
 * Shows a three-row duel menu, titled from the menus manager, with Nodebuff, BuildUHC and Combo
 * kit icons in slots 11, 13 and 15. selectKit is independent of the menu: it writes a kit name
 * onto the player's profile.
 */
package me.bot.plugin.gui;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerProfile;
import me.bot.plugin.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class DuelMenu {

    private final MainPlugin plugin;

    public DuelMenu(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void open(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, plugin.getMenusManager().duelTitle());
        inventory.setItem(11, new ItemBuilder(Material.DIAMOND_SWORD).name("&bNodebuff").build());
        inventory.setItem(13, new ItemBuilder(Material.GOLDEN_APPLE).name("&eBuildUHC").build());
        inventory.setItem(15, new ItemBuilder(Material.BLAZE_POWDER).name("&6Combo").build());
        player.openInventory(inventory);
    }

    public void selectKit(Player player, String kitName) {
        PlayerProfile profile = plugin.getPlayerProfileManager().getProfile(player.getUniqueId());
        // Lower-casing means 'BuildUHC' and 'builduhc' are both stored as 'builduhc'.
        profile.setSelectedKit(kitName.toLowerCase());
    }
}
