package me.bot.creeperpractice.protection;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Players who are neither in a duel nor editing a kit count as in the lobby. They cannot drop
 * items, lose hunger or move items in any inventory; menu listeners still get the cancelled clicks.
 */
public class LobbyProtectionListener implements Listener {

    private final CreeperPractice plugin;

    public LobbyProtectionListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {

        if (isInLobby(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent event) {

        if (event.getEntity() instanceof Player player && isInLobby(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {

        if (event.getWhoClicked() instanceof Player player && isInLobby(player)) {
            event.setCancelled(true);
        }
    }

    private boolean isInLobby(Player player) {

        return !plugin.getDuelSystem().getDuelManager().isInDuel(player)
                && !plugin.getKitEditorSystem().getKitEditorManager().isEditing(player);
    }
}
