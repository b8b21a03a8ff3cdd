package me.bot.creeperpractice.kit.editor;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.kit.Kit;
import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Starts an editing session when a kit is clicked in the "Kit Editor" menu that KitEditorCommand
 * opens.
 */
public class KitEditorListener implements Listener {

    private final CreeperPractice plugin;

    /**
     * Only the plugin is kept: KitEditorSystem builds this before the plugin holds that system, so
     * the systems are reached when a click comes.
     */
    public KitEditorListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {

        if (!event.getView().getTitle().equalsIgnoreCase("Kit Editor")) {
            return;
        }

        event.setCancelled(true);

        ItemStack item = event.getCurrentItem();

        // Clicks in the player's own inventory pick no kit.
        if (item == null || item.getType().isAir() || !item.hasItemMeta()
                || event.getClickedInventory() != event.getView().getTopInventory()) {
            return;
        }

        Player player = (Player) event.getWhoClicked();

        // The menu names each item "§a" + kit name, so the name without colour codes is the kit.
        String kitName = ChatColor.stripColor(item.getItemMeta().getDisplayName());

        Kit kit = plugin.getKitSystem().getKitManager().getKit(kitName);

        if (kit == null) {
            SoundUtil.playError(player);
            player.sendMessage("§cKit not found.");
            player.closeInventory();
            return;
        }

        // Records the player's inventory before anything below changes it.
        plugin.getKitEditorSystem().getKitEditorManager().startEditing(player, kit);

        player.closeInventory();

        FileConfiguration config = plugin.getConfig();

        // Set by /kitadmin seteditor; without it the player edits where they stand.
        if (config.contains("kit-editor.world")) {

            Location location = new Location(
                    Bukkit.getWorld(config.getString("kit-editor.world")),
                    config.getDouble("kit-editor.x"),
                    config.getDouble("kit-editor.y"),
                    config.getDouble("kit-editor.z"),
                    (float) config.getDouble("kit-editor.yaw"),
                    (float) config.getDouble("kit-editor.pitch")
            );

            player.teleport(location);
        }

        // The player's own saved layout, or the default kit when none is saved.
        Kit layout = plugin.getPlayerKitSystem()
                .getPlayerKitManager()
                .loadPlayerKit(player, kit);

        player.getInventory().setContents(layout.getContents());
        player.getInventory().setArmorContents(layout.getArmor());
        player.getInventory().setItemInOffHand(layout.getOffhand());

        player.updateInventory();

        SoundUtil.playSuccess(player);

        player.sendMessage("§aEditing §f" + kit.getName()
                + "§a. Use §f/kit save§a, §f/kit reset §aor §f/kit leave§a.");
    }
}
