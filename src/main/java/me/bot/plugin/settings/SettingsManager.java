/*
 * Flips per-player boolean preferences held on profiles from PlayerProfileManager; each toggle
 * reads the current value and writes its negation, so two calls restore the original.
 */
package me.bot.plugin.settings;

import java.util.UUID;

import me.bot.plugin.player.PlayerProfile;
import me.bot.plugin.player.PlayerProfileManager;

public class SettingsManager {

    private final PlayerProfileManager profileManager;

    public SettingsManager(PlayerProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    public void toggleDuelRequests(UUID uuid) {
        // Looking up an unseen player creates and stores a fresh profile, so the flip starts from
        // that profile's initial value.
        PlayerProfile profile = profileManager.getProfile(uuid);
        profile.setDuelRequests(!profile.isDuelRequests());
    }

    public void togglePartyRequests(UUID uuid) {
        PlayerProfile profile = profileManager.getProfile(uuid);
        profile.setPartyRequests(!profile.isPartyRequests());
    }

    public void toggleSounds(UUID uuid) {
        PlayerProfile profile = profileManager.getProfile(uuid);
        // SoundUtil reads this flag before playing any of its sounds.
        profile.setSounds(!profile.isSounds());
    }
}
