/*
 * Turns a kit choice into a duel request. openMenu records which player the requester wants to
 * challenge and opens a "Select Kit" inventory that holds one icon per kit. onClick handles clicks
 * in any view with that title: it recovers the kit from the clicked icon's name, checks that the
 * target and the kit still exist and that neither player is dueling, then registers the request
 * with the duel manager. The target then gets a chat line with clickable accept and deny buttons.
 * openMenu must run before the click so that the pending target is known.
 */
package me.bot.creeperpractice.duel.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.kit.Kit;
import me.bot.creeperpractice.util.SoundUtil;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DuelMenuListener implements Listener {

    private final CreeperPractice plugin;

    /**
     * Maps each requester's UUID to the player they chose. The entry is removed only after a
     * request is sent, so it stays in place when a click fails or the menu is closed.
     */
    private final Map<UUID, Player> pendingTargets = new HashMap<>();

    public DuelMenuListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    public void openMenu(Player requester, Player target) {

        // Opening the menu again replaces any earlier target for the same requester.
        pendingTargets.put(requester.getUniqueId(), target);

        Inventory inventory =
                Bukkit.createInventory(
                        null,
                        27,
                        "Select Kit"
                );

        for (Kit kit : plugin.getKitSystem().getKitManager().getKits()) {

            ItemStack item =
                    new ItemStack(kit.getIcon());

            ItemMeta meta = item.getItemMeta();

            // The display name is what onClick strips of colour codes and passes to getKit, so
            // finding the kit depends on that stripped text matching a kit name.
            meta.setDisplayName(kit.getDisplayName());

            item.setItemMeta(meta);

            // addItem fills the first free slots in order and does not use the kit's queue slot.
            inventory.addItem(item);
        }

        requester.openInventory(inventory);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {

        // Menus are recognised only by their title, compared without regard to case.
        if (!(event.getView()
                .getTitle()
                .equalsIgnoreCase(
                        "Select Kit"
                ))) return;

        // Cancelling comes before the other checks, so no item can be taken even on clicks that
        // are ignored.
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

        // Clicks in the player's own inventory pick no kit.
        if (event.getClickedInventory() != event.getView().getTopInventory())
            return;

        Player requester =
                (Player) event.getWhoClicked();

        Player target =
                pendingTargets.get(
                        requester.getUniqueId()
                );

        // A target who logged off since the menu opened is missing too.
        if (target == null || !target.isOnline()) {

            SoundUtil.playError(requester);
            requester.sendMessage(
                    "§cTarget player missing."
            );

            requester.closeInventory();

            return;
        }

        // The regex removes "§" followed by one legacy colour or format character, so "§a§lPvP"
        // becomes "PvP".
        String kitName =
                event.getCurrentItem()
                        .getItemMeta()
                        .getDisplayName()
                        .replaceAll("§[0-9a-fk-or]", "")
                        .trim();

        Kit selectedKit =
                plugin.getKitSystem()
                        .getKitManager()
                        .getKit(kitName);

        if (selectedKit == null) {

            SoundUtil.playError(requester);
            requester.sendMessage(
                    "§cKit no longer exists."
            );

            requester.closeInventory();

            return;
        }

        if (plugin.getDuelSystem()
                .getDuelManager()
                .isInDuel(requester)) {

            SoundUtil.playError(requester);
            requester.sendMessage(
                    "§cYou are already in a duel."
            );

            requester.closeInventory();

            return;
        }

        // The target is checked after the requester, so the requester sees their own conflict
        // first.
        if (plugin.getDuelSystem()
                .getDuelManager()
                .isInDuel(target)) {

            SoundUtil.playError(requester);
            requester.sendMessage(
                    "§cThat player is already in a duel."
            );

            requester.closeInventory();

            return;
        }

        // The request is registered first, and the kit is then attached to it under the target
        // player.
        plugin.getDuelSystem()
                .getDuelManager()
                .sendRequest(
                        requester,
                        target
                );

        plugin.getDuelSystem()
                .getDuelManager()
                .setRequestKit(
                        target,
                        selectedKit
                );

        SoundUtil.playSuccess(requester);

        requester.sendMessage(
                "§aDuel request sent to §f"
                        + target.getName()
                        + " §7with kit §f"
                        + selectedKit.getName()
        );

        target.sendMessage(
                "§e"
                        + requester.getName()
                        + " §7challenged you to §f"
                        + selectedKit.getName()
        );

        target.playSound(
                target.getLocation(),
                Sound.ENTITY_EXPERIENCE_ORB_PICKUP,
                1f,
                1f
        );

        // Clicking these buttons makes the target run /duel accept or /duel deny as a command.
        TextComponent accept =
                new TextComponent(
                        "§a§l[ACCEPT]"
                );

        accept.setClickEvent(
                new ClickEvent(
                        ClickEvent.Action.RUN_COMMAND,
                        "/duel accept"
                )
        );

        TextComponent deny =
                new TextComponent(
                        " §c§l[DENY]"
                );

        deny.setClickEvent(
                new ClickEvent(
                        ClickEvent.Action.RUN_COMMAND,
                        "/duel deny"
                )
        );

        target.spigot().sendMessage(
                new BaseComponent[]{
                        accept,
                        deny
                }
        );

        requester.closeInventory();

        // Removing the entry means a second click in a menu that is still open finds no target and
        // fails.
        pendingTargets.remove(
                requester.getUniqueId()
        );
    }
}
