/*
 * Suggests completions for a command's first two arguments, but only to senders holding
 * creeperpractice.admin; anyone else gets an empty list. The first argument is matched against a
 * fixed list and the second against a list fetched from the supplier on each call. Matching is a
 * case-insensitive prefix test, and suggestions keep their original casing.
 */
package me.bot.creeperpractice.command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class GenericTabCompleter implements TabCompleter {

    private final List<String> firstArguments;
    /**
     * Queried anew on every second-argument completion, so it reflects whatever data is current at
     * that moment.
     */
    private final Supplier<List<String>> secondArguments;

    public GenericTabCompleter(List<String> firstArguments, Supplier<List<String>> secondArguments) {
        this.firstArguments = firstArguments;
        this.secondArguments = secondArguments;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> results = new ArrayList<>();

        if (!sender.hasPermission("creeperpractice.admin")) {
            return results;
        }

        if (args.length == 1) {
            // Lower-casing both sides makes "AR" match "arena" while "arena" itself is returned
            // unchanged.
            String current = args[0].toLowerCase();
            for (String value : firstArguments) {
                if (value.toLowerCase().startsWith(current)) {
                    results.add(value);
                }
            }
            return results;
        }

        if (args.length == 2) {
            String current = args[1].toLowerCase();
            for (String value : secondArguments.get()) {
                if (value.toLowerCase().startsWith(current)) {
                    results.add(value);
                }
            }
            return results;
        }

        // Three or more arguments get no suggestions.
        return results;
    }
}
