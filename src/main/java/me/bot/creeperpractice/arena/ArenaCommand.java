/*
 * Handles the admin-only /arena command, which creates, deletes, positions, toggles and lists
 * arenas. onCommand first checks that the sender is a player with the admin permission. It then
 * matches the first argument case-insensitively against each subcommand, resolves the arena name
 * in the second argument through the ArenaManager, changes the Arena and persists it with
 * saveArena, and plays a success or error sound beside the chat reply. Every path returns true, so
 * Bukkit never prints the plugin.yml usage line, and a missing or unmatched subcommand falls
 * through to the help listing.
 */
package me.bot.creeperpractice.arena;

import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArenaCommand implements CommandExecutor {

    private final ArenaManager arenaManager;

    public ArenaCommand(ArenaManager arenaManager) {
        this.arenaManager = arenaManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command,
                             String label, String[] args) {

        // Spawn positions come from the sender's own location, so the console is rejected before
        // any subcommand runs.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use this.");
            return true;
        }

        // Players without the permission get the same reply as for a command that does not exist,
        // not a permission error.
        if (!player.hasPermission("creeperpractice.admin")) {
            SoundUtil.playError(player);
            player.sendMessage("§cUnknown command.");
            return true;
        }

        if (args.length == 0) {
            SoundUtil.playError(player);
            sendHelp(player);
            return true;
        }

        // Subcommand names ignore case, and the manager matches arena names case-insensitively, so
        // create Desert followed by create desert reports that the arena already exists.
        if (args[0].equalsIgnoreCase("create")) {

            if (args.length < 2) {
                SoundUtil.playError(player);
                player.sendMessage("§cUsage: /arena create <name>");
                return true;
            }

            String name = args[1];

            if (arenaManager.hasArena(name)) {
                SoundUtil.playError(player);
                player.sendMessage("§cArena already exists.");
                return true;
            }

            // The existence check above guarantees createArena returns a new arena rather than
            // null. Saving right away writes its initial state to arenas.yml even before any spawn
            // is set.
            Arena arena = arenaManager.createArena(name);
            arenaManager.saveArena(arena);

            SoundUtil.playSuccess(player);
            player.sendMessage("§aArena created: §f" + name);
            return true;
        }

        if (args[0].equalsIgnoreCase("delete")) {

            if (args.length < 2) {
                SoundUtil.playError(player);
                player.sendMessage("§cUsage: /arena delete <name>");
                return true;
            }

            String name = args[1];

            if (!arenaManager.hasArena(name)) {
                SoundUtil.playError(player);
                player.sendMessage("§cArena not found.");
                return true;
            }

            // Removes both the in-memory entry and the stored section, so the arena does not
            // return after a restart.
            arenaManager.deleteArena(name);

            SoundUtil.playSuccess(player);
            player.sendMessage("§aArena deleted: §f" + name);
            return true;
        }

        if (args[0].equalsIgnoreCase("setspawn1")) {

            if (args.length < 2) {
                SoundUtil.playError(player);
                player.sendMessage("§cUsage: /arena setspawn1 <name>");
                return true;
            }

            String name = args[1];
            Arena arena = arenaManager.getArena(name);

            if (arena == null) {
                SoundUtil.playError(player);
                player.sendMessage("§cArena not found.");
                return true;
            }

            // Stores the player's full current location, including the world, as spawn 1. Running
            // the subcommand again overwrites the earlier spawn.
            Location location = player.getLocation();
            arena.setSpawn1(location);
            arenaManager.saveArena(arena);

            SoundUtil.playSuccess(player);
            player.sendMessage("§aSpawn 1 set for arena §f" + name);
            return true;
        }

        if (args[0].equalsIgnoreCase("setspawn2")) {

            if (args.length < 2) {
                SoundUtil.playError(player);
                player.sendMessage("§cUsage: /arena setspawn2 <name>");
                return true;
            }

            String name = args[1];
            Arena arena = arenaManager.getArena(name);

            if (arena == null) {
                SoundUtil.playError(player);
                player.sendMessage("§cArena not found.");
                return true;
            }

            Location location = player.getLocation();
            arena.setSpawn2(location);
            arenaManager.saveArena(arena);

            SoundUtil.playSuccess(player);
            player.sendMessage("§aSpawn 2 set for arena §f" + name);
            return true;
        }

        if (args[0].equalsIgnoreCase("enable")) {

            if (args.length < 2) {
                SoundUtil.playError(player);
                player.sendMessage("§cUsage: /arena enable <name>");
                return true;
            }

            String name = args[1];
            Arena arena = arenaManager.getArena(name);

            if (arena == null) {
                SoundUtil.playError(player);
                player.sendMessage("§cArena not found.");
                return true;
            }

            // Enabling needs a finished setup as decided by Arena.isSetupComplete, while disabling
            // below works on any arena.
            if (!arena.isSetupComplete()) {
                SoundUtil.playError(player);
                player.sendMessage("§cArena setup incomplete.");
                return true;
            }

            // Sets AVAILABLE whatever the current state is, and saves it so the state survives a
            // restart.
            arena.setState(ArenaState.AVAILABLE);
            arenaManager.saveArena(arena);

            SoundUtil.playSuccess(player);
            player.sendMessage("§aArena enabled: §f" + name);
            return true;
        }

        if (args[0].equalsIgnoreCase("disable")) {

            if (args.length < 2) {
                SoundUtil.playError(player);
                player.sendMessage("§cUsage: /arena disable <name>");
                return true;
            }

            String name = args[1];
            Arena arena = arenaManager.getArena(name);

            if (arena == null) {
                SoundUtil.playError(player);
                player.sendMessage("§cArena not found.");
                return true;
            }

            arena.setState(ArenaState.DISABLED);
            arenaManager.saveArena(arena);

            SoundUtil.playSuccess(player);
            player.sendMessage("§cArena disabled: §f" + name);
            return true;
        }

        // The list subcommand ignores any further arguments and shows each arena's name with its
        // state constant.
        if (args[0].equalsIgnoreCase("list")) {

            player.sendMessage(" ");
            player.sendMessage("§a§lArena List");

            // With no arenas, the header has already been sent and the method returns before the
            // trailing blank line.
            if (arenaManager.getArenas().isEmpty()) {
                SoundUtil.playError(player);
                player.sendMessage("§7No arenas created.");
                return true;
            }

            for (Arena arena : arenaManager.getArenas()) {
                player.sendMessage("§7- §f" +
                        arena.getName() +
                        " §8(" +
                        arena.getState().name() +
                        "§8)");
            }

            player.sendMessage(" ");
            return true;
        }

        SoundUtil.playError(player);
        sendHelp(player);
        return true;
    }

    /**
     * Shared by the empty-argument path and the unknown-subcommand path; both callers play the
     * error sound before it.
     */
    private void sendHelp(Player player) {

        player.sendMessage(" ");
        player.sendMessage("§a§lArena Commands");
        player.sendMessage("§7/arena create <name>");
        player.sendMessage("§7/arena delete <name>");
        player.sendMessage("§7/arena setspawn1 <name>");
        player.sendMessage("§7/arena setspawn2 <name>");
        player.sendMessage("§7/arena enable <name>");
        player.sendMessage("§7/arena disable <name>");
        player.sendMessage("§7/arena list");
        player.sendMessage(" ");
    }
}
