/*
 * Runs the kit editor. A player opens the editor menu, and picking a kit calls startEditing, which
 * records the kit name on their profile and loads that kit into their inventory. Later,
 * saveCurrentLayout writes the inventory they then hold back to that kit. The profile's
 * editing-kit name is the only state the two steps share, so a save does something only after
 * startEditing.
 */
package me.bot.plugin.kit;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.gui.KitEditorMenu;
import me.bot.plugin.player.PlayerProfileManager;

import org.bukkit.entity.Player;

public class KitEditorManager {
    private final MainPlugin plugin;
    private final KitManager kitManager;
    private final PlayerProfileManager profileManager;
    private final KitEditorMenu kitEditorMenu;

    public KitEditorManager(MainPlugin plugin, KitManager kitManager, PlayerProfileManager profileManager) {
        this.plugin = plugin;
        this.kitManager = kitManager;
        this.profileManager = profileManager;
        this.kitEditorMenu = new KitEditorMenu(plugin);
    }

    public void openKitEditorMenu(Player player) {
        kitEditorMenu.open(player);
    }

    public void startEditing(Player player, String kitName) {
        // Both calls get the lowercased name, which is how KitManager keys its kits, so "Combo"
        // and "combo" pick the same kit.
        profileManager.getProfile(player.getUniqueId()).setEditingKit(kitName.toLowerCase());
        kitManager.applyKit(player, kitName.toLowerCase());
    }

    public void saveCurrentLayout(Player player) {
        String editing = profileManager.getProfile(player.getUniqueId()).getEditingKit();
        // Without a chosen kit, or for a name that is no kit, there is no file to write to.
        if (editing == null || editing.isBlank() || !kitManager.exists(editing)) return;
        kitManager.saveKit(editing, player);
    }
}
