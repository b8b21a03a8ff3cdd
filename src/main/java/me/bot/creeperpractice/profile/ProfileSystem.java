/*
 * Builds the single ProfileManager and registers two listeners with the server. ProfileListener
 * shares that manager to create and remove profiles on join and quit, while JoinListener is given
 * the plugin instead.
 */
package me.bot.creeperpractice.profile;

import me.bot.creeperpractice.CreeperPractice;

public class ProfileSystem {

    private final ProfileManager profileManager;

    public ProfileSystem(CreeperPractice plugin) {

        // The manager must exist before ProfileListener is built, because the listener keeps the
        // reference passed to it.
        this.profileManager = new ProfileManager();

        plugin.getServer()
                .getPluginManager()
                .registerEvents(
                        new ProfileListener(profileManager),
                        plugin
                );
        plugin.getServer()
                .getPluginManager()
                .registerEvents(
                        new JoinListener(plugin),
                        plugin
                );
    }

    public ProfileManager getProfileManager() {
        return profileManager;
    }
}
