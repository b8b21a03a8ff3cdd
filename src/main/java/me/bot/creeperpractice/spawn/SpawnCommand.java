/*
 * One executor serves both /setspawn and /spawn and tells them apart by the registered command
 * name. Only players can use either command. /setspawn stores the sender's current location
 * through SpawnManager. /spawn teleports the sender there, or plays an error sound and replies
 * when no spawn is stored.
 */
package me.bot.creeperpractice.spawn;

import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

    private final SpawnManager spawnManager;

    public SpawnCommand(SpawnManager spawnManager) {
        this.spawnManager = spawnManager;
    }

    @Override
    public boolean onCommand(
            CommandSender sender,
            Command command,
            String label,
            String[] args
    ) {

        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use this.");
            return true;
        }

        // /setspawn
        if (command.getName().equalsIgnoreCase("setspawn")) {
            spawnManager.setSpawn(player.getLocation());

            SoundUtil.playSuccess(player);

            player.sendMessage("§aSpawn location set.");
            return true;
        }

        // /spawn
        if (command.getName().equalsIgnoreCase("spawn")) {
            if (!spawnManager.hasSpawn()) {
                SoundUtil.playError(player);

                player.sendMessage(
                        "§cSpawn not set."
                );
                return true;
            }

            // getSpawn parses the stored string again, on top of the parse that hasSpawn already
            // did.
            player.teleport(
                    spawnManager.getSpawn()
            );

            SoundUtil.playSuccess(player);

            player.sendMessage(
                    "§aTeleported to spawn."
            );

            return true;
        }

        // Any other command name does nothing; returning true stops Bukkit from printing the usage
        // message.
        return true;
    }
}
