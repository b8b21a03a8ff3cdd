/*
 * Plays one of three fixed feedback sounds at the player's own location, checking the player's
 * sound setting on every call.
 */
package me.bot.creeperpractice.util;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.profile.Profile;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SoundUtil {

    public static void playError(Player player) {
        play(player, Sound.ENTITY_VILLAGER_NO);
    }

    public static void playSuccess(Player player) {
        play(player, Sound.ENTITY_EXPERIENCE_ORB_PICKUP);
    }

    public static void playClick(Player player) {
        play(player, Sound.UI_BUTTON_CLICK);
    }

    /**
     * Silent for a player whose profile has sounds off; a player without a profile still hears it.
     */
    private static void play(Player player, Sound sound) {

        // Reaches the profile through the plugin's static instance, so this relies on that
        // instance and its profile system being set up.
        Profile profile = CreeperPractice.getInstance()
                .getProfileSystem()
                .getProfileManager()
                .getProfile(player);

        if (profile != null && !profile.isSounds()) {
            return;
        }

        // Volume 1 and pitch 1 play the sound at its normal loudness and pitch.
        player.playSound(player.getLocation(), sound, 1f, 1f);
    }
}
