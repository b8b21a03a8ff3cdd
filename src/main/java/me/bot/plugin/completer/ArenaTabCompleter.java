/*
 * Supplies tab suggestions for the arena admin command, chosen by how many arguments have been
 * typed. The first word gets the fixed subcommand names and the second gets arena names from the
 * arena manager. The third word gets kit names after setkit, or arena types after settype.
 */
package me.bot.plugin.completer;

import java.util.ArrayList;
import java.util.List;

import me.bot.plugin.MainPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ArenaTabCompleter implements TabCompleter {

    private final MainPlugin plugin;

    public ArenaTabCompleter(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> list = new ArrayList<>();

        // Nothing here filters by the partial word already in args, so the whole list for each
        // position is returned.
        if (args.length == 1) {
            list.add("create");
            list.add("delete");
            list.add("setspawn1");
            list.add("setspawn2");
            list.add("setkit");
            list.add("settype");
            list.add("save");
            list.add("enable");
            list.add("disable");
            return list;
        }

        // Arena names are offered after every subcommand, including create, where the player would
        // be typing a new name.
        if (args.length == 2) {
            list.addAll(plugin.getArenaManager().getArenaNames());
            return list;
        }

        if (args.length == 3 && args[0].equalsIgnoreCase("setkit")) {
            list.addAll(plugin.getKitManager().getKitNames());
            return list;
        }

        // Any other subcommand at the third word, or four or more arguments, falls through to an
        // empty list.
        if (args.length == 3 && args[0].equalsIgnoreCase("settype")) {
            list.add("duel");
            list.add("ffa");
            list.add("party");
        }

        return list;
    }
}
