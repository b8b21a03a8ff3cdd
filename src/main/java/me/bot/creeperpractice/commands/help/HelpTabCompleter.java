package me.bot.creeperpractice.commands.help;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Suggests "admin" for the first argument only; any deeper argument gets an empty list.
 */
public class HelpTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(
            CommandSender sender,
            Command command,
            String alias,
            String[] args
    ) {

        List<String> results = new ArrayList<>();

        if (args.length == 1 && "admin".startsWith(args[0].toLowerCase())) {
            results.add("admin");
        }

        return results;
    }
}
