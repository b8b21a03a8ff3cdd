/*
 * Handles the player-facing /kit subcommands around the kit editor. editor opens the editor menu
 * when at least one kit exists. save, reset and leave work only while the KitEditorManager reports
 * that the player is editing. save stores the player's current layout as their personal copy of
 * the kit being edited. reset deletes that copy and loads the default kit. leave restores the
 * inventory captured when editing began, returns the player to spawn and ends the session.
 */
package me.bot.creeperpractice.kit;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.kit.editor.KitEditorCommand;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitCommand implements CommandExecutor {

    private final CreeperPractice plugin;
    private final KitManager kitManager;
    private final KitEditorCommand kitEditorCommand;

    public KitCommand(CreeperPractice plugin, KitManager kitManager) {
        this.plugin = plugin;
        this.kitManager = kitManager;
        // This command builds its own KitEditorCommand instance for opening the menu.
        this.kitEditorCommand = new KitEditorCommand(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player player)) {

            sender.sendMessage("§cOnly players can use this.");
            return true;
        }

        if (args.length == 0) {

            player.sendMessage("§cUsage: /kit <editor/save/reset/leave>");
            return true;
        }

        if (args[0].equalsIgnoreCase("editor")) {

            if (kitManager.getKits().isEmpty()) {

                player.sendMessage("§cNo kits available.");
                return true;
            }

            kitEditorCommand.openEditorMenu(player);
            return true;
        }

        if (args[0].equalsIgnoreCase("save")) {

            if (!plugin.getKitEditorSystem().getKitEditorManager().isEditing(player)) {

                player.sendMessage("§cYou are not editing a kit.");
                return true;
            }

            Kit editingKit = plugin.getKitEditorSystem().getKitEditorManager().getEditingKit(player);

            // The layout is taken the same way as in kit creation: storage slots 0 to 35 are
            // cloned and empty slots stay null. Only storage and armor are passed on to
            // savePlayerKit.
            ItemStack[] contents = new ItemStack[36];

            for (int i = 0; i < 36; i++) {

                ItemStack item = player.getInventory().getItem(i);

                if (item == null || item.getType().isAir())
                    continue;

                contents[i] = item.clone();
            }

            plugin.getPlayerKitSystem().getPlayerKitManager().savePlayerKit(player, editingKit, contents, player.getInventory().getArmorContents());

            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);

            player.sendMessage("§aYour personal kit layout has been saved.");
            return true;
        }

        if (args[0].equalsIgnoreCase("reset")) {

            if (!plugin.getKitEditorSystem().getKitEditorManager().isEditing(player)) {

                player.sendMessage("§cYou are not editing a kit.");
                return true;
            }

            Kit editingKit = plugin.getKitEditorSystem().getKitEditorManager().getEditingKit(player);

            // The personal layout is reset before the default kit is looked up, so it is removed
            // even if the default kit no longer exists.
            plugin.getPlayerKitSystem().getPlayerKitManager().resetPlayerKit(player, editingKit.getName());

            Kit defaultKit = plugin.getKitSystem().getKitManager().getKit(editingKit.getName());

            if (defaultKit == null) {

                player.sendMessage("§cDefault kit no longer exists.");
                return true;
            }

            player.getInventory().setContents(defaultKit.getContents());

            player.getInventory().setArmorContents(defaultKit.getArmor());

            player.getInventory().setItemInOffHand(defaultKit.getOffhand());

            // updateInventory pushes the replaced items to the player's client straight away.
            player.updateInventory();

            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1f, 1f);

            player.sendMessage("§aYour personal layout was reset to the default kit.");
            return true;
        }

        if (args[0].equalsIgnoreCase("leave")) {

            if (!plugin.getKitEditorSystem().getKitEditorManager().isEditing(player)) {

                player.sendMessage("§cYou are not editing a kit.");
                return true;
            }

            // The snapshot is read from the editor manager before stopEditing is called further
            // down.
            player.getInventory().setContents(plugin.getKitEditorSystem().getKitEditorManager().getOriginalContents(player));

            player.getInventory().setArmorContents(plugin.getKitEditorSystem().getKitEditorManager().getOriginalArmor(player));

            player.getInventory().setItemInOffHand(null);

            if (plugin.getSpawnSystem().getSpawnManager().hasSpawn())
                player.teleport(plugin.getSpawnSystem().getSpawnManager().getSpawn());

            player.updateInventory();

            plugin.getKitEditorSystem().getKitEditorManager().stopEditing(player);

            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);

            player.sendMessage("§aYou left kit editor.");
            return true;
        }

        player.sendMessage("§cUnknown subcommand.");
        return true;
    }
}
