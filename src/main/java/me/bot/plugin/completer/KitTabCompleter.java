package me.bot.plugin.completer;

import java.util.ArrayList;
import java.util.List;

import me.bot.plugin.MainPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class KitTabCompleter implements TabCompleter {

    private final MainPlugin plugin;

    public KitTabCompleter(MainPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * A subcommand first, then a kit name. Later positions get an empty list.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> list = new ArrayList<>();

        if (args.length == 1) {
            list.add("add");
            list.add("rename");
            list.add("remove");
            return list;
        }

        if (args.length == 2) {
            // Kit names are offered after every subcommand, even add.
            list.addAll(plugin.getKitManager().getKitNames());
        }

        return list;
    }
}
