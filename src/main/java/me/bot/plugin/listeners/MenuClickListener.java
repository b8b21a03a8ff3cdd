/*
 * Routes clicks inside the plug-in's menus, telling them apart by the open view's title from
 * MenusManager. Each menu's branch reads the clicked item's display name, or the slot when
 * spectating, and calls the matching manager. Those calls pick a duel kit, join or leave FFA,
 * start kit editing, toggle profile settings or spectate a session. Clicks in other inventories
 * are left alone.
 */
package me.bot.plugin.listeners;

import java.util.List;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.config.MenusManager;
import me.bot.plugin.duel.DuelSession;
import me.bot.plugin.gui.DuelMenu;
import me.bot.plugin.gui.SettingsMenu;
import me.bot.plugin.player.PlayerProfile;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuClickListener implements Listener {
    private final MainPlugin plugin;

    public MenuClickListener(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Non-player clickers are ignored, and the pattern gives the branches below a Player.
        if (!(event.getWhoClicked() instanceof Player player)) return;
        // Clicks on empty slots do nothing, which also guards the getItemMeta calls below.
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) return;

        String title = event.getView().getTitle();
        MenusManager menus = plugin.getMenusManager();
        // Only clicks in this plug-in's menus are cancelled, so players still move their own items.
        if (!List.of(menus.duelTitle(), menus.ffaTitle(), menus.spectateTitle(), menus.partyTitle(),
                menus.kitEditorTitle(), menus.settingsTitle()).contains(title)) return;
        event.setCancelled(true);

        if (title.equals(plugin.getMenusManager().duelTitle())) {
            // An item without meta yields "", which matches no keyword, so the menu simply closes.
            String name = event.getCurrentItem().getItemMeta() == null ? "" : event.getCurrentItem().getItemMeta().getDisplayName();
            DuelMenu menu = new DuelMenu(plugin);
            // These are separate ifs rather than else-ifs, so a name holding several kit words
            // calls selectKit once for each.
            if (name.contains("Nodebuff")) menu.selectKit(player, "nodebuff");
            if (name.contains("BuildUHC")) menu.selectKit(player, "builduhc");
            if (name.contains("Combo")) menu.selectKit(player, "combo");
            player.closeInventory();
            return;
        }

        if (title.equals(plugin.getMenusManager().ffaTitle())) {
            String name = event.getCurrentItem().getItemMeta() == null ? "" : event.getCurrentItem().getItemMeta().getDisplayName();
            if (name.contains("Join")) plugin.getFfaManager().join(player);
            else if (name.contains("Leave")) plugin.getFfaManager().leave(player);
            player.closeInventory();
            return;
        }

        if (title.equals(plugin.getMenusManager().kitEditorTitle())) {
            String kitName = event.getCurrentItem().getItemMeta() == null ? "" : event.getCurrentItem().getItemMeta().getDisplayName();
            // Stripping colour codes turns the display name into the bare kit name, such as
            // "Nodebuff", which startEditing then lowercases to "nodebuff".
            kitName = ChatColor.stripColor(kitName);
            plugin.getKitEditorManager().startEditing(player, kitName);
            player.closeInventory();
            return;
        }

        if (title.equals(plugin.getMenusManager().settingsTitle())) {
            String name = event.getCurrentItem().getItemMeta() == null ? "" : event.getCurrentItem().getItemMeta().getDisplayName();
            PlayerProfile profile = plugin.getPlayerProfileManager().getProfile(player.getUniqueId());
            // Each matching keyword flips its setting. The menu is then reopened rather than
            // closed, so the player sees the new values at once.
            if (name.contains("Duel Requests")) profile.setDuelRequests(!profile.isDuelRequests());
            if (name.contains("Party Requests")) profile.setPartyRequests(!profile.isPartyRequests());
            if (name.contains("Sounds")) profile.setSounds(!profile.isSounds());
            new SettingsMenu(plugin).open(player);
            return;
        }

        if (title.equals(plugin.getMenusManager().spectateTitle())) {
            // Each slot maps to the active session at the same position
            int slot = event.getSlot();
            int i = 0;
            for (DuelSession session : plugin.getDuelManager().getActiveSessions()) {
                if (i == slot) {
                    plugin.getSpectateManager().spectate(player, session);
                    player.closeInventory();
                    return;
                }
                i++;
            }
        }
    }
}
