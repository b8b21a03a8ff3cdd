/*
 * Creates one PlayerKitManager for the plugin and hands it out through a getter, so every caller
 * shares that instance.
 */
package me.bot.creeperpractice.kit.player;

import me.bot.creeperpractice.CreeperPractice;

public class PlayerKitSystem {

    private final PlayerKitManager playerKitManager;

    public PlayerKitSystem(CreeperPractice plugin) {

        this.playerKitManager =
                new PlayerKitManager(plugin);
    }

    public PlayerKitManager getPlayerKitManager() {

        return playerKitManager;
    }
}
