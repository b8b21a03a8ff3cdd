/*
 * Suggests "reload" as the only completion while the first argument is being typed. With no
 * arguments, or with two or more, the list is empty, and each call builds a new mutable list.
 */
package me.bot.plugin.completer;

import java.util.ArrayList;
import java.util.List;

import me.bot.plugin.MainPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class PracticeTabCompleter implements TabCompleter {

    private final MainPlugin plugin;

    public PracticeTabCompleter(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> list = new ArrayList<>();

        if (args.length == 1) {
            list.add("reload");
        }

        return list;
    }
}
