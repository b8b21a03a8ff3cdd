/*
 * Player-only /kitedit command that checks the kiteditor permission, puts the sender into
 * kit-editor mode and opens the kit editor menu.
 */
package me.bot.plugin.commands;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerMode;
import me.bot.plugin.util.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitEditCommand implements CommandExecutor {

    private final MainPlugin plugin;

    public KitEditCommand(MainPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            ChatUtil.send(sender, "&cOnly players can use this command.");
            return true;
        }

        if (!player.hasPermission("creeperpractice.kiteditor")) {
            ChatUtil.send(player, "&cYou do not have permission.");
            return true;
        }

        // The mode is recorded in the shared PlayerStateManager before the menu opens, so it is
        // already set when the player sees the menu.
        plugin.getPlayerStateManager().setMode(player.getUniqueId(), PlayerMode.KIT_EDITOR);
        plugin.getKitEditorManager().openKitEditorMenu(player);
        return true;
    }
}
