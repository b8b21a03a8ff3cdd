/*
 * Builds a 27-slot chest menu titled "Kit Editor" that holds one diamond sword for each kit the
 * kit manager knows. Each sword is named after its kit in green, and then the player hears a
 * level-up sound and the menu opens.
 */
package me.bot.creeperpractice.kit.editor;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.kit.Kit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitEditorCommand {

    private final CreeperPractice plugin;

    public KitEditorCommand(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    public void openEditorMenu(Player player) {

        // A null holder means the menu belongs to no block or entity.
        Inventory inventory = Bukkit.createInventory(
                null,
                27,
                "Kit Editor"
        );

        // addItem fills free slots in order. Kits beyond the 27th have no room and are left out of
        // the menu.
        for (Kit kit : plugin.getKitSystem().getKitManager().getKits()) {

            ItemStack item = new ItemStack(Material.DIAMOND_SWORD);

            ItemMeta meta = item.getItemMeta();

            // "§a" is the legacy colour code for green text.
            meta.setDisplayName("§a" + kit.getName());

            item.setItemMeta(meta);

            inventory.addItem(item);
        }

        player.playSound(
                player.getLocation(),
                Sound.ENTITY_PLAYER_LEVELUP,
                1.0F,
                1.0F
        );

        player.openInventory(inventory);
    }
}
