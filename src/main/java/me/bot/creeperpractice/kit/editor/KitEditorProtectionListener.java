package me.bot.creeperpractice.kit.editor;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Keeps kit items from leaving the editor, and gives a player who quits while editing their own
 * inventory back.
 */
public class KitEditorProtectionListener implements Listener {

    private final CreeperPractice plugin;

    public KitEditorProtectionListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {

        if (!plugin.getKitEditorSystem().getKitEditorManager().isEditing(event.getPlayer())) {
            return;
        }

        event.setCancelled(true);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {

        Player player = event.getPlayer();
        KitEditorManager kitEditorManager = plugin.getKitEditorSystem().getKitEditorManager();

        if (!kitEditorManager.isEditing(player)) {
            return;
        }

        // Restored before stopEditing, which clears the recorded inventory.
        player.getInventory().setContents(kitEditorManager.getOriginalContents(player));
        player.getInventory().setArmorContents(kitEditorManager.getOriginalArmor(player));

        kitEditorManager.stopEditing(player);
    }
}
