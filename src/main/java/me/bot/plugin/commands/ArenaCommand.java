/*
 * Handles the admin /arena command: after the admin permission check it dispatches on the first
 * argument to create, delete, position, configure, save, enable or disable arenas through
 * ArenaManager. Arena and kit names are lowercased before every manager call, matching the
 * manager's lowercase keys. Spawn, kit and type changes stay in memory until save, enable or
 * disable writes the arena file.
 */
package me.bot.plugin.commands;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.arena.Arena;
import me.bot.plugin.arena.ArenaState;
import me.bot.plugin.arena.ArenaType;
import me.bot.plugin.util.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArenaCommand implements CommandExecutor {

    private final MainPlugin plugin;

    public ArenaCommand(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Permission is checked before the arguments, so non-admins never see usage hints.
        if (!sender.hasPermission("creeperpractice.admin")) {
            ChatUtil.send(sender, "&cYou do not have permission.");
            return true;
        }

        if (args.length == 0) {
            ChatUtil.send(sender, "&cInvalid usage. Type /help admin for help.");
            return true;
        }

        // Subcommands match case-insensitively: CREATE and create behave alike.
        String sub = args[0].toLowerCase();

        switch (sub) {
            case "create" -> {
                if (args.length < 2) {
                    ChatUtil.send(sender, "&cUsage: /arena create <name>");
                    return true;
                }
                String name = args[1].toLowerCase();
                // Duplicates are rejected up front; addArena would otherwise replace the existing
                // entry and overwrite its file.
                if (plugin.getArenaManager().exists(name)) {
                    ChatUtil.send(sender, "&cArena already exists.");
                    return true;
                }
                Arena arena = new Arena(name);
                // addArena writes the new arena file immediately, so the arena survives a restart
                // even before any spawn is set.
                plugin.getArenaManager().addArena(arena);
                ChatUtil.send(sender, "&aCreated arena &f" + name);
            }
            case "delete" -> {
                if (args.length < 2) {
                    ChatUtil.send(sender, "&cUsage: /arena delete <name>");
                    return true;
                }
                // deleteArena returns false only when an existing file cannot be deleted.
                if (plugin.getArenaManager().deleteArena(args[1].toLowerCase())) {
                    ChatUtil.send(sender, "&aDeleted arena.");
                } else {
                    ChatUtil.send(sender, "&cArena not found.");
                }
            }
            case "setspawn1" -> {
                // The spawn is the sender's current location, so console senders get the usage
                // message; the pattern variable player is in scope after this check because the
                // condition is false only when the match succeeded.
                if (!(sender instanceof Player player) || args.length < 2) {
                    ChatUtil.send(sender, "&cUsage: /arena setspawn1 <name>");
                    return true;
                }
                plugin.getArenaManager().setSpawn1(args[1].toLowerCase(), player.getLocation());
                ChatUtil.send(sender, "&aSet spawn1 for &f" + args[1]);
            }
            case "setspawn2" -> {
                if (!(sender instanceof Player player) || args.length < 2) {
                    ChatUtil.send(sender, "&cUsage: /arena setspawn2 <name>");
                    return true;
                }
                plugin.getArenaManager().setSpawn2(args[1].toLowerCase(), player.getLocation());
                ChatUtil.send(sender, "&aSet spawn2 for &f" + args[1]);
            }
            case "setkit" -> {
                if (args.length < 3) {
                    ChatUtil.send(sender, "&cUsage: /arena setkit <arena> <kit>");
                    return true;
                }
                // The kit name is stored lowercased, the same way KitCommand names kits.
                plugin.getArenaManager().setKit(args[1].toLowerCase(), args[2].toLowerCase());
                ChatUtil.send(sender, "&aLinked kit &f" + args[2] + " &ato arena &f" + args[1]);
            }
            case "settype" -> {
                if (args.length < 3) {
                    ChatUtil.send(sender, "&cUsage: /arena settype <arena> <duel|ffa|party>");
                    return true;
                }
                try {
                    // Uppercasing maps input such as ffa or Party onto the enum; any other word
                    // throws IllegalArgumentException, which is caught below.
                    ArenaType type = ArenaType.valueOf(args[2].toUpperCase());
                    plugin.getArenaManager().setType(args[1].toLowerCase(), type);
                    ChatUtil.send(sender, "&aSet type of arena &f" + args[1] + " &ato &f" + type.name().toLowerCase());
                } catch (IllegalArgumentException ex) {
                    ChatUtil.send(sender, "&cInvalid arena type.");
                }
            }
            case "save" -> {
                if (args.length < 2) {
                    ChatUtil.send(sender, "&cUsage: /arena save <name>");
                    return true;
                }
                if (plugin.getArenaManager().saveArena(args[1].toLowerCase())) {
                    ChatUtil.send(sender, "&aSaved arena.");
                } else {
                    ChatUtil.send(sender, "&cArena not found.");
                }
            }
            case "enable" -> {
                if (args.length < 2) {
                    ChatUtil.send(sender, "&cUsage: /arena enable <name>");
                    return true;
                }
                // setState saves the arena file, so any pending spawn, kit or type edits are
                // written along with the new state.
                plugin.getArenaManager().setState(args[1].toLowerCase(), ArenaState.ENABLED);
                ChatUtil.send(sender, "&aArena enabled.");
            }
            case "disable" -> {
                if (args.length < 2) {
                    ChatUtil.send(sender, "&cUsage: /arena disable <name>");
                    return true;
                }
                plugin.getArenaManager().setState(args[1].toLowerCase(), ArenaState.DISABLED);
                ChatUtil.send(sender, "&cArena disabled.");
            }
            default -> ChatUtil.send(sender, "&cInvalid usage. Type /help admin for help.");
        }

        // Returning true on every path tells Bukkit the command was handled, so the usage text
        // from plugin.yml is not shown.
        return true;
    }
}
