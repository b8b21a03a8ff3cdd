/*
 * Keeps profiles in step with connections. On join a profile is created only if the player has
 * none, and on quit it is removed only if one exists.
 */
package me.bot.creeperpractice.profile;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ProfileListener implements Listener {

    private final ProfileManager profileManager;

    public ProfileListener(ProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {

        // An existing profile is kept with its state instead of being passed to createProfile
        // again.
        if (profileManager.hasProfile(event.getPlayer())) {
            return;
        }

        profileManager.createProfile(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {

        if (!profileManager.hasProfile(event.getPlayer())) {
            return;
        }

        profileManager.removeProfile(event.getPlayer());
    }
}
