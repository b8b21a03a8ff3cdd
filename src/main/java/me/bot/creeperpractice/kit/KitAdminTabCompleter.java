/*
 * Suggests completions for /kitadmin by argument position: subcommand names first, then kit names
 * for the subcommands that take a kit, and then material names for seticon's third argument.
 * Matching is a case-insensitive prefix test, and anything else gets an empty list.
 */
package me.bot.creeperpractice.kit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class KitAdminTabCompleter
        implements TabCompleter {

    private final KitManager kitManager;

    public KitAdminTabCompleter(
            KitManager kitManager
    ) {

        this.kitManager =
                kitManager;
    }

    @Override
    public List<String> onTabComplete(

            CommandSender sender,

            Command command,

            String alias,

            String[] args
    ) {

        List<String> results =
                new ArrayList<>();

        // These are the subcommands that KitAdminCommand accepts, so the suggestions match what
        // the command handles.
        List<String> adminCommands =
                List.of(
                        "create",
                        "delete",
                        "list",
                        "seteditor",
                        "seticon",
                        "setname",
                        "setslot"
                );

        if (args.length == 1) {

            // The typed text is lower-cased before the prefix test, so "SE" still suggests
            // seteditor, seticon, setname and setslot.
            String current =
                    args[0].toLowerCase();

            for (String value : adminCommands) {

                if (value.startsWith(current))
                    results.add(value);
            }

            return results;
        }

        if (args.length == 2) {

            String sub =
                    args[0].toLowerCase();

            // create names a new kit and list takes no arguments, so neither gets kit-name
            // suggestions.
            if (sub.equals("delete")
                    || sub.equals("seticon")
                    || sub.equals("setname")
                    || sub.equals("setslot")) {

                String current =
                        args[1].toLowerCase();

                for (Kit kit :
                        kitManager.getKits()) {

                    // The lower-cased name is compared, but the kit's original spelling is what
                    // gets suggested.
                    if (kit.getName()
                            .toLowerCase()
                            .startsWith(current))
                        results.add(
                                kit.getName()
                        );
                }
            }

            return results;
        }

        if (args.length == 3
                && args[0].equalsIgnoreCase(
                "seticon")) {

            String current =
                    args[2].toLowerCase();

            // Suggestions use upper-case enum names, which Material.valueOf in the command
            // accepts. An empty third argument matches every material.
            for (Material material :
                    Material.values()) {

                if (material
                        .name()
                        .toLowerCase()
                        .startsWith(current))
                    results.add(
                            material.name()
                    );
            }

            return results;
        }

        return results;
    }
}
