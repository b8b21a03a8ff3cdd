/*
 * Player-only /duel command: it either answers a pending duel request with accept or deny, or
 * sends a new request to a named online player using the kit selected in the sender's profile.
 */
package me.bot.plugin.commands;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerProfile;
import me.bot.plugin.util.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DuelCommand implements CommandExecutor {

    private final MainPlugin plugin;

    public DuelCommand(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            ChatUtil.send(sender, "&cOnly players can use this command.");
            return true;
        }

        if (!player.hasPermission("creeperpractice.duel")) {
            ChatUtil.send(player, "&cYou do not have permission.");
            return true;
        }

        if (args.length == 0) {
            ChatUtil.send(player, "&cInvalid usage. Type /help for help.");
            return true;
        }

        // Checked before the name lookup, so accept and deny are always read as subcommands, never
        // as player names.
        if (args[0].equalsIgnoreCase("accept")) {
            plugin.getDuelRequestManager().accept(player);
            return true;
        }

        if (args[0].equalsIgnoreCase("deny")) {
            plugin.getDuelRequestManager().deny(player);
            return true;
        }

        // getPlayerExact matches an online player's full name, ignoring case; partial names and
        // offline players yield null.
        Player target = Bukkit.getPlayerExact(args[0]);
        if (target == null) {
            ChatUtil.send(player, "&cPlayer not found.");
            return true;
        }

        // Compared by UUID rather than by name to reject a duel against oneself.
        if (target.getUniqueId().equals(player.getUniqueId())) {
            ChatUtil.send(player, "&cYou cannot duel yourself.");
            return true;
        }

        // The kit comes from the challenger's profile, so the request carries whatever kit they
        // selected beforehand.
        PlayerProfile profile = plugin.getPlayerProfileManager().getProfile(player.getUniqueId());
        String selectedKit = profile.getSelectedKit();

        plugin.getDuelRequestManager().sendRequest(player, target, selectedKit);
        return true;
    }
}
