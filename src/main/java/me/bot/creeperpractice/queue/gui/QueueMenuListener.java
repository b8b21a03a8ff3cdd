/*
 * Handles clicks while the queue menu is open. Every click in a view with that title is cancelled
 * so no item can be moved, but only clicks on a named item in the top inventory go further. A
 * player already queued or dueling is refused. Otherwise the kit name is recovered from the
 * clicked item's display name, and the player is reset, put in that kit's queue and given the
 * queue hotbar. Every path past the item checks closes the menu.
 */
package me.bot.creeperpractice.queue.gui;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.kit.Kit;
import me.bot.creeperpractice.util.PlayerUtil;
import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class QueueMenuListener implements Listener {

    private final CreeperPractice plugin;

    public QueueMenuListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(
            InventoryClickEvent event
    ) {

        // The title, compared ignoring case, is the only thing that identifies the menu, so any
        // other inventory with this title is handled the same way.
        if (!event.getView()
                .getTitle()
                .equalsIgnoreCase("§8Queues"))
            return;

        // Cancelling before the item checks also blocks clicks on empty slots and in the player's
        // own inventory while the menu is open.
        event.setCancelled(true);

        if (event.getCurrentItem() == null)
            return;

        if (event.getCurrentItem()
                .getType()
                .isAir())
            return;

        if (!event.getCurrentItem()
                .hasItemMeta())
            return;

        // Only kit icons are handled: not the player's own inventory, nor the unnamed panes.
        if (event.getClickedInventory() != event.getView().getTopInventory()
                || event.getCurrentItem().getItemMeta().getDisplayName().isBlank())
            return;

        Player player =
                (Player) event.getWhoClicked();

        // Already in queue
        if (
                plugin.getQueueSystem()
                        .getQueueManager()
                        .isInQueue(player)
        ) {

            SoundUtil.playError(player);

            player.sendMessage(
                    "§cYou are already in a queue."
            );

            player.closeInventory();
            return;
        }

        // Already dueling; without a duel system nobody is, as the menu shows.
        if (
                plugin.getDuelSystem() != null &&
                plugin.getDuelSystem()
                        .getDuelManager()
                        .isInDuel(player)
        ) {

            SoundUtil.playError(player);

            player.sendMessage(
                    "§cYou are already in a duel."
            );

            player.closeInventory();
            return;
        }

        // The name is recovered in a fixed order: "§7Queue" is removed, then any " Queue", then
        // every colour or format code in 0-9, a-f, k-o or r, then the result is trimmed. For
        // example, "§aBoxing §7Queue" becomes "§aBoxing ", then "Boxing ", then "Boxing".
        String name =
                event.getCurrentItem()
                        .getItemMeta()
                        .getDisplayName()
                        .replace("§7Queue", "")
                        .replace(" Queue", "")
                        .replaceAll(
                                "§[0-9a-fk-or]",
                                ""
                        )
                        .trim();

        Kit kit =
                plugin.getKitSystem()
                        .getKitManager()
                        .getKit(name);

        if (kit == null) {

            SoundUtil.playError(player);

            player.sendMessage(
                    "§cKit not found."
            );

            player.closeInventory();
            return;
        }

        SoundUtil.playClick(player);

        // The reset runs before joining and before giveQueueHotbar, so the queue hotbar is given
        // after whatever the reset changes.
        PlayerUtil.resetPlayer(player);

        // The queue is keyed by kit.getName(), the same key QueueMenu uses to count players in the
        // queue.
        plugin.getQueueSystem()
                .getQueueManager()
                .joinQueue(
                        player,
                        kit.getName()
                );

        plugin.getHotbarSystem()
                .getHotbarManager()
                .giveQueueHotbar(player);

        SoundUtil.playSuccess(player);

        player.sendMessage(
                "§aJoined §f"
                        + kit.getName()
                        + " §aqueue."
        );

        player.closeInventory();
    }
}
