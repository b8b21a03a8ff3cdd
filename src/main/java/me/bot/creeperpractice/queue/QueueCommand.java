/*
 * Runs the queue command for players. With no argument it opens the queue menu, and "leave" takes
 * the player out of every queue and gives back the lobby hotbar. Any other first argument is
 * looked up as a kit to join. Joining is refused with an error sound and message when the player
 * is already queued or in a duel, or when the kit is unknown; on success the player gets the queue
 * hotbar.
 */
package me.bot.creeperpractice.queue;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.kit.Kit;
import me.bot.creeperpractice.queue.gui.QueueMenu;
import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QueueCommand implements CommandExecutor {

    private final CreeperPractice plugin;
    private final QueueManager queueManager;

    public QueueCommand(CreeperPractice plugin, QueueManager queueManager) {
        this.plugin = plugin;
        this.queueManager = queueManager;
    }

    @Override
    public boolean onCommand(CommandSender sender,
                             Command command,
                             String label,
                             String[] args) {

        // Console and other non-player senders only get a message, and every branch returns true,
        // so the command's usage text is never shown.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use this.");
            return true;
        }

        if (args.length == 0) {
            new QueueMenu(plugin).openMenu(player);
            return true;
        }

        // This is checked before the already-queued test below, so a queued player can still
        // leave, and "leave" can never be used as a kit name here.
        if (args[0].equalsIgnoreCase("leave")) {

            if (!queueManager.isInQueue(player)) {
                SoundUtil.playError(player);
                player.sendMessage("§cYou are not in a queue.");
                return true;
            }

            queueManager.leaveQueue(player);

            plugin.getHotbarSystem()
                    .getHotbarManager()
                    .giveLobbyHotbar(player);

            player.playSound(
                    player.getLocation(),
                    Sound.BLOCK_NOTE_BLOCK_BASS,
                    1f,
                    1f
            );

            player.sendMessage("§cYou left the queue.");
            return true;
        }

        if (queueManager.isInQueue(player)) {
            SoundUtil.playError(player);
            player.sendMessage("§cYou are already in a queue.");
            return true;
        }

        if (plugin.getDuelSystem().getDuelManager().isInDuel(player)) {
            SoundUtil.playError(player);
            player.sendMessage("§cYou are already in a duel.");
            return true;
        }

        String kitName = args[0];

        Kit kit = plugin.getKitSystem()
                .getKitManager()
                .getKit(kitName);

        if (kit == null) {
            SoundUtil.playError(player);
            player.sendMessage("§cKit not found.");
            return true;
        }

        // The kit's own name is stored rather than the typed argument, and the queue manager
        // lowercases it into the key that QueueTask later passes to getKit.
        queueManager.joinQueue(player, kit.getName());

        plugin.getHotbarSystem()
                .getHotbarManager()
                .giveQueueHotbar(player);

        SoundUtil.playSuccess(player);
        player.sendMessage("§aJoined §f" + kit.getName() + " §aqueue.");

        return true;
    }
}
