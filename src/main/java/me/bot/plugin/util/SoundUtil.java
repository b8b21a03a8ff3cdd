package me.bot.plugin.util;

import me.bot.plugin.MainPlugin;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SoundUtil {

    /**
     * Played by the given player at their own location, with volume and pitch 1, unless the
     * player turned sounds off in the settings menu.
     */
    public static void tick(Player player) {
        if (!soundsOn(player)) return;
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 1f, 1f);
    }

    public static void success(Player player) {
        if (!soundsOn(player)) return;
        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
    }

    private static boolean soundsOn(Player player) {
        return MainPlugin.getInstance().getPlayerProfileManager().getProfile(player.getUniqueId()).isSounds();
    }
}
