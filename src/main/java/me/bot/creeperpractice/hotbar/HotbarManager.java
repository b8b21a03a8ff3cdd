/*
 * Builds the two hotbar layouts a player sees outside a match and turns right-clicks on those
 * items into actions. The queue item calls the queue system directly, while the other three run
 * commands as the player. The constructor registers the instance as a listener, so building it is
 * enough to receive interact events. Each give method wipes the inventory before placing its
 * items.
 */
package me.bot.creeperpractice.hotbar;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Gives the lobby and queue hotbars and handles their items. The items are told apart by display
 * name only, so these names must stay unique.
 */
public class HotbarManager implements Listener {

    /**
     * The names include their colour codes, and onInteract compares exact strings. An item with
     * the same text but a different or missing colour code does not match.
     */
    private static final String QUEUE_ITEM = "§aQueue";
    private static final String KIT_EDITOR_ITEM = "§eKit Editor";
    private static final String SETTINGS_ITEM = "§bSettings";
    private static final String LEAVE_QUEUE_ITEM = "§cLeave Queue";

    private final CreeperPractice plugin;

    public HotbarManager(CreeperPractice plugin) {

        this.plugin = plugin;

        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public void giveLobbyHotbar(Player player) {

        // Clearing first stops earlier items from staying beside the hotbar items.
        player.getInventory().clear();

        // Slots 0, 4 and 8 are the first, middle and last hotbar slots.
        player.getInventory().setItem(0, createItem(Material.DIAMOND_SWORD, QUEUE_ITEM));
        player.getInventory().setItem(4, createItem(Material.BOOK, KIT_EDITOR_ITEM));
        player.getInventory().setItem(8, createItem(Material.COMPARATOR, SETTINGS_ITEM));
    }

    public void giveQueueHotbar(Player player) {

        player.getInventory().clear();

        player.getInventory().setItem(8, createItem(Material.RED_DYE, LEAVE_QUEUE_ITEM));
    }

    /**
     * Does the same clear as the give methods but puts nothing back.
     */
    public void clearHotbar(Player player) {

        player.getInventory().clear();
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {

        ItemStack item = event.getItem();

        // Items without a custom display name can never be hotbar items.
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
            return;
        }

        String name = item.getItemMeta().getDisplayName();
        Player player = event.getPlayer();

        if (name.equals(QUEUE_ITEM)) {

            // Cancelling stops the item's normal use, such as placing the comparator, before the
            // action runs.
            event.setCancelled(true);
            plugin.getQueueSystem().openQueueMenu(player);
            return;
        }

        if (name.equals(KIT_EDITOR_ITEM)) {

            event.setCancelled(true);
            // performCommand runs the command as the player, so the player's own permissions
            // apply.
            player.performCommand("kit editor");
            return;
        }

        if (name.equals(SETTINGS_ITEM)) {

            event.setCancelled(true);
            player.performCommand("settings");
            return;
        }

        if (name.equals(LEAVE_QUEUE_ITEM)) {

            event.setCancelled(true);
            // This is the last check, so it needs no return. A name that matches nothing leaves
            // the event untouched.
            player.performCommand("queue leave");
        }
    }

    /**
     * Bukkit hands out ItemMeta as a copy, so changes only reach the item once setItemMeta stores
     * it back.
     */
    private ItemStack createItem(Material material, String name) {

        ItemStack item = new ItemStack(material);

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);

        return item;
    }
}
