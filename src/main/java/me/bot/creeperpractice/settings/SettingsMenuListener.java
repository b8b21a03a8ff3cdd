package me.bot.creeperpractice.settings;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.profile.Profile;
import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Flips the clicked toggle of the settings menu in the player's profile, then opens the menu again
 * to show the new value.
 */
public class SettingsMenuListener implements Listener {

    private final CreeperPractice plugin;

    public SettingsMenuListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {

        // The title must stay equal to the one SettingsMenu uses.
        if (!event.getView().getTitle().equalsIgnoreCase("§8Settings")) {
            return;
        }

        event.setCancelled(true);

        if (event.getCurrentItem() == null
                || event.getCurrentItem().getType().isAir()
                || !event.getCurrentItem().hasItemMeta()) {
            return;
        }

        Player player = (Player) event.getWhoClicked();

        Profile profile = plugin.getProfileSystem()
                .getProfileManager()
                .getProfile(player);

        // "§eSounds: §aON" becomes "Sounds: ON" once colour codes are removed.
        String name = ChatColor.stripColor(
                event.getCurrentItem().getItemMeta().getDisplayName()
        );

        if (name.startsWith("Sounds:")) {

            profile.setSounds(!profile.isSounds());

        } else if (name.startsWith("Scoreboard:")) {

            profile.setScoreboard(!profile.isScoreboard());

            if (profile.isScoreboard()) {
                plugin.getScoreboardManager().create(player);
            } else {
                plugin.getScoreboardManager().remove(player);
            }

        } else {
            return;
        }

        SoundUtil.playClick(player);

        new SettingsMenu(plugin).openMenu(player);
    }
}
