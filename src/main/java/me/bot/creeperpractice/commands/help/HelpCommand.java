/*
 * Sends one of two help pages for /help. Console senders are refused, and the admin page also
 * needs a permission check to pass.
 */
package me.bot.creeperpractice.commands.help;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends the player help, or the admin help for "/help admin" to holders of creeperpractice.admin.
 */
public class HelpCommand implements CommandExecutor {

    /**
     * The plugin argument is accepted but not stored.
     */
    public HelpCommand(CreeperPractice plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player p)) {
            sender.sendMessage("§cOnly players can use this.");
            return true;
        }

        // Only the first argument is read, ignoring case. Any other argument, or none at all,
        // falls through to player help, so "/help foo" shows the player page.
        if (args.length > 0 && args[0].equalsIgnoreCase("admin")) {

            if (!p.hasPermission("creeperpractice.admin")) {
                SoundUtil.playError(p);
                p.sendMessage("§cNo permission.");
                return true;
            }

            new AdminHelp().send(p);
            return true;
        }

        new PlayerHelp().send(p);
        // Every branch returns true, so Bukkit never prints the command's usage line.
        return true;
    }
}
