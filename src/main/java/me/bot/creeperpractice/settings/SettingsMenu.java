/*
 * Opens a 27-slot chest with two toggles, and each toggle's name shows the current on or off value
 * from the player's profile. The menu is built from scratch on every call, so reopening it after a
 * change is how the new value appears.
 */
package me.bot.creeperpractice.settings;

import java.util.List;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.profile.Profile;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the settings menu from the player's profile. SettingsMenuListener reads back its title and
 * item names, so both must stay in step with that class.
 */
public class SettingsMenu {

    private final CreeperPractice plugin;

    public SettingsMenu(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    public void openMenu(Player player) {

        // The player must already have a profile, because getProfile returns null otherwise and
        // the toggles below read from it.
        Profile profile = plugin.getProfileSystem()
                .getProfileManager()
                .getProfile(player);

        // A null holder means the inventory belongs to no block or entity. 27 slots make three
        // rows of nine.
        Inventory inventory = Bukkit.createInventory(
                null,
                27,
                "§8Settings"
        );

        // Slots 11 and 15 sit two columns on either side of the centre slot 13 in the middle row.
        inventory.setItem(11, createToggle(Material.NOTE_BLOCK, "Sounds", profile.isSounds()));
        inventory.setItem(15, createToggle(Material.PAINTING, "Scoreboard", profile.isScoreboard()));

        player.openInventory(inventory);
    }

    private ItemStack createToggle(Material material, String name, boolean enabled) {

        ItemStack item = new ItemStack(material);

        ItemMeta meta = item.getItemMeta();

        // The listener matches on the label followed by a colon, so the label and the ':' must
        // stay right next to each other in the name.
        meta.setDisplayName("§e" + name + ": " + (enabled ? "§aON" : "§cOFF"));
        meta.setLore(List.of("§7Click to toggle"));

        item.setItemMeta(meta);

        return item;
    }
}
