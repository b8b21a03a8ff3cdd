/*
 * Lists the duel manager's active duels in a six-row menu, titled from the menus manager, and
 * opens it. Each duel is a spyglass named 'playerOne vs playerTwo', with its arena and kit in the
 * lore.
 */
package me.bot.plugin.gui;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.duel.DuelSession;
import me.bot.plugin.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class SpectateMenu {

    private final MainPlugin plugin;

    public SpectateMenu(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void open(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 54, plugin.getMenusManager().spectateTitle());
        // Slots fill from 0 in the order getActiveSessions returns. With 54 slots, 60 active duels
        // would show only the first 54. Duels that start after the menu opens do not appear until
        // it is reopened.
        int slot = 0;
        for (DuelSession session : plugin.getDuelManager().getActiveSessions()) {
            // Stop once every slot of the menu is used
            if (slot >= inventory.getSize()) {
                break;
            }
            inventory.setItem(slot++, new ItemBuilder(Material.SPYGLASS)
                    .name("&e" + session.getPlayerOneName() + " &7vs &e" + session.getPlayerTwoName())
                    .lore("&7Arena: " + session.getArenaName(), "&7Kit: " + session.getKitName())
                    .build());
        }
        player.openInventory(inventory);
    }
}
