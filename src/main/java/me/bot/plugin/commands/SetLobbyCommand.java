/*
 * Handles the command that records the lobby point. Only players with the admin permission get
 * through. It writes their current location under the "lobby" key of the plugin config through
 * LocationUtil, then saves the config to disk.
 */
package me.bot.plugin.commands;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.ChatUtil;
import me.bot.plugin.util.LocationUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetLobbyCommand implements CommandExecutor {

    private final MainPlugin plugin;

    public SetLobbyCommand(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command-block senders get a message instead. Returning true marks the
        // command as handled, so Bukkit does not print the usage text.
        if (!(sender instanceof Player player)) {
            ChatUtil.send(sender, "&cOnly players can use this command.");
            return true;
        }

        if (!player.hasPermission("creeperpractice.admin")) {
            ChatUtil.send(player, "&cYou do not have permission.");
            return true;
        }

        LocationUtil.saveLocation(plugin.getConfig(), "lobby", player.getLocation());
        // Without this call the new location would exist only in the in-memory config.
        plugin.saveConfig();

        ChatUtil.send(player, "&aLobby location saved.");
        return true;
    }
}
