/*
 * Suggests subcommand names while a player types the first argument. The typed text is lowercased
 * and matched as a prefix against four fixed words, and any other argument position gets an empty
 * list.
 */
package me.bot.creeperpractice.kit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class KitTabCompleter implements TabCompleter {

    public KitTabCompleter(KitManager kitManager) {
    }

    @Override
    public List<String> onTabComplete(
            CommandSender sender,
            Command command,
            String alias,
            String[] args
    ) {

        List<String> results = new ArrayList<>();

        List<String> playerCommands = List.of(
                "editor",
                "save",
                "reset",
                "leave"
        );

        if (args.length == 1) {

            String current = args[0].toLowerCase();

            for (String value : playerCommands) {

                // For example, typing "Re" becomes "re" and yields only "reset", while an empty
                // first argument matches all four words.
                if (value.startsWith(current)) {
                    results.add(value);
                }
            }

            return results;
        }

        return results;
    }
}
