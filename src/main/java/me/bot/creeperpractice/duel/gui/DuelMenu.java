/*
 * Shows a 27-slot kit picker to one player. Every slot is first filled with a black glass pane,
 * and then each kit's icon, with its display name and a fixed lore, is placed at the kit's queue
 * slot.
 */
package me.bot.creeperpractice.duel.gui;

import java.util.ArrayList;
import java.util.List;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.kit.Kit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DuelMenu {

    private final CreeperPractice plugin;

    public DuelMenu(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    public void openMenu(Player player) {

        Inventory inventory =
                Bukkit.createInventory(
                        null,
                        27,
                        "§8Select Duel Kit"
                );

        ItemStack filler = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);

        ItemMeta fillerMeta = filler.getItemMeta();
        fillerMeta.setDisplayName(" ");
        filler.setItemMeta(fillerMeta);

        // Filling first means any slot without a kit shows a pane instead of staying empty.
        for (int i = 0; i < 27; i++)
            inventory.setItem(i, filler);

        for (Kit kit : plugin.getKitSystem().getKitManager().getKits()) {

            ItemStack item = new ItemStack(kit.getIcon());

            ItemMeta meta = item.getItemMeta();

            meta.setDisplayName("§a" + kit.getDisplayName());

            List<String> lore = new ArrayList<>();

            lore.add("§7Challenge players");
            lore.add("§7using this kit.");
            lore.add("");
            lore.add("§e▶ Click to Select");

            meta.setLore(lore);

            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

            item.setItemMeta(meta);

            // The queue slot must lie between 0 and 26. If two kits share a slot, the later kit in
            // iteration order replaces the earlier one.
            inventory.setItem(kit.getQueueSlot(), item);
        }

        player.openInventory(inventory);
    }
}
