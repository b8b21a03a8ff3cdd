/*
 * Handles the admin /kit command, sending add, rename and remove to KitManager after a permission
 * check. Kit names are lowercased before every manager call, and add needs a player sender because
 * saveKit takes the player.
 */
package me.bot.plugin.commands;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitCommand implements CommandExecutor {

    private final MainPlugin plugin;

    public KitCommand(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("creeperpractice.admin")) {
            ChatUtil.send(sender, "&cYou do not have permission.");
            return true;
        }

        if (args.length == 0) {
            ChatUtil.send(sender, "&cInvalid usage. Type /help admin for help.");
            return true;
        }

        String sub = args[0].toLowerCase();

        switch (sub) {
            case "add" -> {
                // A console sender fails the Player pattern and gets the usage line; when the
                // check passes, player is bound for the save below.
                if (!(sender instanceof Player player) || args.length < 2) {
                    ChatUtil.send(sender, "&cUsage: /kit add <name>");
                    return true;
                }
                // Saved under the lowercased name, while the reply echoes args[1] as typed.
                plugin.getKitManager().saveKit(args[1].toLowerCase(), player);
                ChatUtil.send(sender, "&aSaved kit &f" + args[1]);
            }
            case "rename" -> {
                if (args.length < 3) {
                    ChatUtil.send(sender, "&cUsage: /kit rename <old> <new>");
                    return true;
                }
                // The reply depends only on renameKit's boolean result, and both names are
                // lowercased first.
                if (plugin.getKitManager().renameKit(args[1].toLowerCase(), args[2].toLowerCase())) {
                    ChatUtil.send(sender, "&aRenamed kit.");
                } else {
                    ChatUtil.send(sender, "&cFailed to rename kit.");
                }
            }
            case "remove" -> {
                if (args.length < 2) {
                    ChatUtil.send(sender, "&cUsage: /kit remove <name>");
                    return true;
                }
                // The not-found reply is sent for any false result from deleteKit.
                if (plugin.getKitManager().deleteKit(args[1].toLowerCase())) {
                    ChatUtil.send(sender, "&aRemoved kit.");
                } else {
                    ChatUtil.send(sender, "&cKit not found.");
                }
            }
            // Unknown subcommands get the same message as an empty argument list, pointing to
            // /help admin.
            default -> ChatUtil.send(sender, "&cInvalid usage. Type /help admin for help.");
        }

        return true;
    }
}
