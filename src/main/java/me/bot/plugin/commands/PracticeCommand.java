package me.bot.plugin.commands;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Admin command that reloads the config, messages, menus, arenas and kits from disk.
 */
public class PracticeCommand implements CommandExecutor {

    private final MainPlugin plugin;

    public PracticeCommand(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("creeperpractice.admin")) {
            ChatUtil.send(sender, "&cYou do not have permission.");
            return true;
        }

        // "reload" is the only subcommand. Anything else gets the same usage line as the other
        // admin commands.
        if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) {
            ChatUtil.send(sender, "&cInvalid usage. Type /help admin for help.");
            return true;
        }

        plugin.reloadConfig();
        plugin.getMessagesManager().reload();
        plugin.getMenusManager().reload();
        plugin.getArenaManager().loadArenas();
        plugin.getKitManager().loadKits();
        ChatUtil.send(sender, "&aCreeperPractice reloaded.");
        return true;
    }
}
