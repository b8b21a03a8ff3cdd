/*
 * Prints fixed help text: the player commands by default, or the admin command list when the first
 * argument is admin and the sender holds the admin permission.
 */
package me.bot.plugin.commands;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpCommand implements CommandExecutor {

    private final MainPlugin plugin;

    public HelpCommand(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only the first argument is examined; any other argument, or none, falls through to the
        // player list.
        if (args.length > 0 && args[0].equalsIgnoreCase("admin")) {
            // Non-admins who ask for admin help get a denial rather than the player list.
            if (!sender.hasPermission("creeperpractice.admin")) {
                ChatUtil.send(sender, "&cYou do not have permission.");
                return true;
            }
            // These lines mirror the subcommands that ArenaCommand and KitCommand accept, so they
            // need updating together when either changes.
            ChatUtil.send(sender, "&6&lCreeperPractice Admin Help");
            ChatUtil.send(sender, "&e/setlobby");
            ChatUtil.send(sender, "&e/arena create <name>");
            ChatUtil.send(sender, "&e/arena delete <name>");
            ChatUtil.send(sender, "&e/arena setspawn1 <name>");
            ChatUtil.send(sender, "&e/arena setspawn2 <name>");
            ChatUtil.send(sender, "&e/arena setkit <arena> <kit>");
            ChatUtil.send(sender, "&e/arena settype <arena> <duel|ffa|party>");
            ChatUtil.send(sender, "&e/arena save <name>");
            ChatUtil.send(sender, "&e/arena enable <name>");
            ChatUtil.send(sender, "&e/arena disable <name>");
            ChatUtil.send(sender, "&e/kit add <name>");
            ChatUtil.send(sender, "&e/kit rename <old> <new>");
            ChatUtil.send(sender, "&e/kit remove <name>");
            ChatUtil.send(sender, "&e/practice reload");
            return true;
        }

        // Works for console senders too, since nothing here needs a Player.
        ChatUtil.send(sender, "&6&lCreeperPractice Help");
        ChatUtil.send(sender, "&e/duel <player>");
        ChatUtil.send(sender, "&e/duel accept");
        ChatUtil.send(sender, "&e/duel deny");
        ChatUtil.send(sender, "&e/kitedit");
        ChatUtil.send(sender, "&e/stats");
        ChatUtil.send(sender, "&e/help admin &7(for admins)");
        return true;
    }
}
