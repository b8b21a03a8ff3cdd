/*
 * Builds a 27-slot chest menu titled "§8Queues" and opens it for the player. Every slot is first
 * filled with an unnamed black pane. Each kit's icon then overwrites its queue slot and shows how
 * many players wait in that kit's queue and how many duels of it are running. The title and the
 * "<display name> §7Queue" item name are exactly what QueueMenuListener matches and strips, so a
 * change to either must be mirrored there. If two kits share a queue slot, the kit iterated later
 * replaces the earlier one.
 */
package me.bot.creeperpractice.queue.gui;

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

public class QueueMenu {

    private final CreeperPractice plugin;

    public QueueMenu(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    public void openMenu(Player player) {
        Inventory inventory = Bukkit.createInventory(
                null,
                27,
                "§8Queues"
        );

        ItemStack filler = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta fillerMeta = filler.getItemMeta();
        // A single space gives the pane no visible name, and QueueMenuListener ignores items whose
        // display name is blank. That is what keeps clicks on panes from being read as kit clicks.
        fillerMeta.setDisplayName(" ");
        filler.setItemMeta(fillerMeta);

        for (int i = 0; i < 27; i++) {
            inventory.setItem(i, filler);
        }

        for (Kit kit : plugin.getKitSystem().getKitManager().getKits()) {
            ItemStack item = new ItemStack(kit.getIcon());
            ItemMeta meta = item.getItemMeta();

            // The listener recovers the kit from this name. It strips " §7Queue" and the colour
            // codes, so "§aBoxing §7Queue" becomes "Boxing", and passes the result to getKit. This
            // only finds the kit when the uncoloured display name matches the kit's lookup name.
            meta.setDisplayName(
                    kit.getDisplayName() + " §7Queue"
            );

            int queued =
                    plugin.getQueueSystem()
                            .getQueueManager()
                            .getQueue(kit.getName())
                            .size();

            // Stays 0 when there is no duel system or duel manager, so the menu still opens
            // without one.
            int fighting = 0;

            if (
                    plugin.getDuelSystem() != null &&
                            plugin.getDuelSystem()
                                    .getDuelManager() != null
            ) {
                fighting =
                        plugin.getDuelSystem()
                                .getDuelManager()
                                .getActiveDuelsByKit(
                                        kit.getName()
                                )
                                .size();
            }

            List<String> lore =
                    new ArrayList<>();

            lore.add(
                    "§8┃ §7Competitive Queue"
            );

            lore.add("");

            lore.add(
                    "§fInformation"
            );

            lore.add(
                    " §8● §aIn Queue: §f" +
                            queued
            );

            lore.add(
                    " §8● §cIn Fight: §f" +
                            fighting
            );

            lore.add("");

            lore.add(
                    "§e▶ Click to Queue"
            );

            meta.setLore(lore);

            meta.addItemFlags(
                    ItemFlag.HIDE_ATTRIBUTES
            );

            item.setItemMeta(meta);

            // The slot must lie between 0 and 26 because the inventory has 27 slots; the icon
            // replaces the pane placed there earlier.
            inventory.setItem(
                    kit.getQueueSlot(),
                    item
            );
        }

        player.openInventory(inventory);
    }
}
