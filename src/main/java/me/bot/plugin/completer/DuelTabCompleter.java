/*
 * Gives suggestions for the duel command without narrowing them by the text already typed.
 */
package me.bot.plugin.completer;

import java.util.ArrayList;
import java.util.List;

import me.bot.plugin.MainPlugin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class DuelTabCompleter implements TabCompleter {

    /**
     * Stored but never read by the completer.
     */
    private final MainPlugin plugin;

    public DuelTabCompleter(MainPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Only the first argument is completed: accept, deny, then every online player name.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // A new list is built on each call. With two or more arguments it comes back empty, so
        // nothing is suggested.
        List<String> list = new ArrayList<>();

        if (args.length == 1) {
            list.add("accept");
            list.add("deny");
            // Player names come after the two keywords, so a player named "accept" would appear
            // twice.
            for (Player player : Bukkit.getOnlinePlayers()) {
                list.add(player.getName());
            }
        }

        return list;
    }
}
