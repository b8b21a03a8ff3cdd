// Stand-in for the Bukkit server API: a plug-in's command, run as a server runs it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    private final JavaPlugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage, String permission, JavaPlugin owner) {
        super(name, usage, permission);
        this.owner = owner;
        this.executor = owner;
    }

    public JavaPlugin getPlugin() {
        return owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor == null ? owner : executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit throws a CommandException for a disabled plug-in; this stub messages the sender
        // and returns false.
        if (!owner.isEnabled()) {
            sender.sendMessage("§cThis command's plug-in is disabled.");
            return false;
        }
        if (getPermission() != null && !sender.hasPermission(getPermission())) {
            sender.sendMessage("§cYou do not have permission to use this command.");
            return true;
        }
        boolean handled;
        try {
            handled = executor.onCommand(sender, this, label, args);
        } catch (Throwable t) {
            Bukkit.getServer().error("Unhandled exception executing command '" + label + "' in plugin "
                    + owner.getName(), t);
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            return false;
        }
        if (!handled && getUsage() != null && !getUsage().isEmpty()) {
            for (String line : getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return handled;
    }

    /**
     * Without a completer, or when it answers null, online player names are offered.
     */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> result = null;
        if (completer != null) {
            try {
                result = completer.onTabComplete(sender, this, alias, args);
            } catch (Throwable t) {
                Bukkit.getServer().error("Unhandled exception during tab completion for command '/" + alias
                        + "' in plugin " + owner.getName(), t);
                return new ArrayList<>();
            }
        }
        if (result == null) {
            result = new ArrayList<>();
            String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.getName().toLowerCase().startsWith(last)) {
                    result.add(player.getName());
                }
            }
        }
        return result;
    }
}
