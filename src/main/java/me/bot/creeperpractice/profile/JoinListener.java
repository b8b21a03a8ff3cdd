package me.bot.creeperpractice.profile;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.spawn.SpawnManager;
import me.bot.creeperpractice.util.PlayerUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Puts every joining player in the lobby: reset, at spawn when one is set, with the lobby hotbar.
 */
public class JoinListener implements Listener {

    private final CreeperPractice plugin;

    public JoinListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {

        Player player = event.getPlayer();

        PlayerUtil.resetPlayer(player);

        // Reached here rather than in the constructor, because ProfileSystem is built before the
        // spawn system and the hotbar manager.
        SpawnManager spawnManager = plugin.getSpawnSystem().getSpawnManager();

        if (spawnManager.hasSpawn()) {
            player.teleport(spawnManager.getSpawn());
        }

        plugin.getHotbarManager().giveLobbyHotbar(player);
    }
}
