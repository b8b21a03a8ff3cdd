/*
 * Shows a player their own duel record. After a player-only check and a permission check, it
 * fetches the PlayerProfile for the player's UUID from the profile manager. It then prints wins,
 * losses, kills and deaths as colour-coded chat lines.
 */
package me.bot.plugin.commands;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerProfile;
import me.bot.plugin.util.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

    private final MainPlugin plugin;

    public StatsCommand(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            ChatUtil.send(sender, "&cOnly players can use this command.");
            // Every branch returns true, so Bukkit never falls back to the command's usage
            // message.
            return true;
        }

        if (!player.hasPermission("creeperpractice.stats")) {
            ChatUtil.send(player, "&cYou do not have permission.");
            return true;
        }

        // The result is used without a null check, so this relies on the manager returning a
        // profile for every player who can run the command.
        PlayerProfile profile = plugin.getPlayerProfileManager().getProfile(player.getUniqueId());
        ChatUtil.send(player, "&6&lYour Stats");
        ChatUtil.send(player, "&eWins: &f" + profile.getWins());
        ChatUtil.send(player, "&eLosses: &f" + profile.getLosses());
        ChatUtil.send(player, "&eKills: &f" + profile.getKills());
        ChatUtil.send(player, "&eDeaths: &f" + profile.getDeaths());
        return true;
    }
}
