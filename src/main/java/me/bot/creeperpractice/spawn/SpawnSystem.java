/*
 * Creates one SpawnManager and registers separate SpawnCommand instances for "setspawn" and
 * "spawn" that share it. Both commands must be declared in plugin.yml, because getCommand returns
 * null for undeclared commands.
 */
package me.bot.creeperpractice.spawn;

import me.bot.creeperpractice.CreeperPractice;

public class SpawnSystem {

    private final SpawnManager spawnManager;

    public SpawnSystem(CreeperPractice plugin) {

        this.spawnManager =
                new SpawnManager(plugin);

        plugin.getCommand("setspawn")
                .setExecutor(
                        new SpawnCommand(spawnManager)
                );

        plugin.getCommand("spawn")
                .setExecutor(
                        new SpawnCommand(spawnManager)
                );

    }

    public SpawnManager getSpawnManager() {
        return spawnManager;
    }

}
