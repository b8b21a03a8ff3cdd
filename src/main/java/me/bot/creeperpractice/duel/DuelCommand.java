/*
 * Handles /duel for players. "accept" starts a duel from the player's pending request, "deny"
 * discards it, and any other first argument is taken as a target name that, after several checks,
 * opens the duel menu. Accept checks that the requester is online, that the kit exists and that an
 * arena is free. It then registers the duel, marks the arena BUSY, teleports and resets both
 * players, fills their inventories and runs a countdown before switching to FIGHTING. DuelListener
 * cancels hits between players until that switch.
 */
package me.bot.creeperpractice.duel;

import java.util.UUID;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.arena.Arena;
import me.bot.creeperpractice.arena.ArenaManager;
import me.bot.creeperpractice.arena.ArenaState;
import me.bot.creeperpractice.kit.Kit;
import me.bot.creeperpractice.util.PlayerUtil;
import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class DuelCommand implements CommandExecutor {

    private final CreeperPractice plugin;
    private final DuelManager duelManager;

    public DuelCommand(CreeperPractice plugin, DuelManager duelManager) {
        this.plugin = plugin;
        this.duelManager = duelManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The pattern binding gives a typed player only for player senders; the console is turned
        // away.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use this.");
            return true;
        }

        if (args.length == 0) {

            SoundUtil.playError(player);
            player.sendMessage("§cUsage: /duel <player>");
            return true;
        }

        if (args[0].equalsIgnoreCase("accept")) {

            if (!duelManager.hasRequest(player)) {

                SoundUtil.playError(player);
                player.sendMessage("§cYou have no duel requests.");
                return true;
            }

            UUID requesterUUID = duelManager.getRequester(player);
            Player requester = Bukkit.getPlayer(requesterUUID);

            // The request is dropped so a stale requester can't be accepted again.
            if (requester == null) {

                SoundUtil.playError(player);
                player.sendMessage("§cRequester offline.");
                duelManager.removeRequest(player);
                return true;
            }

            Kit selectedKit = duelManager.getRequestKit(player);

            if (selectedKit == null) {

                SoundUtil.playError(player);
                player.sendMessage("§cKit not found.");
                duelManager.removeRequest(player);
                return true;
            }

            ArenaManager arenaManager = plugin.getArenaSystem().getArenaManager();
            Arena arena = arenaManager.getAvailableArena();

            // The request is kept here, so the player can accept again before it expires once an
            // arena frees up.
            if (arena == null) {

                SoundUtil.playError(player);
                player.sendMessage("§cNo available arenas.");
                return true;
            }

            requester.playSound(requester.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1f, 1f);
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1f, 1f);

            // createDuel maps both players to this duel, sets it to STARTING and starts the match
            // timer.
            Duel duel = duelManager.createDuel(requester, player, arena, selectedKit);

            arena.setState(ArenaState.BUSY);

            requester.teleport(arena.getSpawn1());
            player.teleport(arena.getSpawn2());

            // Order: teleport, reset, clear hotbar, then load kits, so the kit contents are
            // applied last.
            PlayerUtil.resetPlayer(requester);
            PlayerUtil.resetPlayer(player);

            plugin.getHotbarSystem().getHotbarManager().clearHotbar(requester);
            plugin.getHotbarSystem().getHotbarManager().clearHotbar(player);

            // Each player's kit is loaded separately from the same selected kit, and its contents,
            // armour and offhand are then copied into that player's inventory.
            Kit requesterKit =
                    plugin.getPlayerKitSystem()
                            .getPlayerKitManager()
                            .loadPlayerKit(requester, selectedKit);

            Kit targetKit =
                    plugin.getPlayerKitSystem()
                            .getPlayerKitManager()
                            .loadPlayerKit(player, selectedKit);

            requester.getInventory().setContents(requesterKit.getContents());
            requester.getInventory().setArmorContents(requesterKit.getArmor());
            requester.getInventory().setItemInOffHand(requesterKit.getOffhand());

            player.getInventory().setContents(targetKit.getContents());
            player.getInventory().setArmorContents(targetKit.getArmor());
            player.getInventory().setItemInOffHand(targetKit.getOffhand());

            requester.updateInventory();
            player.updateInventory();

            // The request is removed only after the duel is set up, since the kit was read from it
            // above.
            duelManager.removeRequest(player);

            // A walk speed of 0 keeps both players in place during the countdown; 0.2 later
            // restores Bukkit's default speed.
            requester.setWalkSpeed(0f);
            player.setWalkSpeed(0f);

            // Runs at once and then every 20 ticks. At ticks 0, 20 and 40 it shows 3, 2 and 1; at
            // tick 60 countdown is 0, so the fight starts and the task cancels itself, about three
            // seconds in.
            new BukkitRunnable() {

                int countdown = 3;

                @Override
                public void run() {

                    if (countdown > 0) {

                        requester.playSound(
                                requester.getLocation(),
                                Sound.BLOCK_NOTE_BLOCK_PLING,
                                1f,
                                1f
                        );

                        player.playSound(
                                player.getLocation(),
                                Sound.BLOCK_NOTE_BLOCK_PLING,
                                1f,
                                1f
                        );

                        // The title stays 20 ticks with no fades, exactly one timer period, so
                        // each number replaces the last.
                        requester.sendTitle("§a" + countdown, "§7Get ready...", 0, 20, 0);
                        player.sendTitle("§a" + countdown, "§7Get ready...", 0, 20, 0);

                        countdown--;
                        return;
                    }

                    duel.setState(DuelState.FIGHTING);

                    requester.setWalkSpeed(0.2f);
                    player.setWalkSpeed(0.2f);

                    requester.playSound(
                            requester.getLocation(),
                            Sound.ENTITY_ENDER_DRAGON_GROWL,
                            1f,
                            1f
                    );

                    player.playSound(
                            player.getLocation(),
                            Sound.ENTITY_ENDER_DRAGON_GROWL,
                            1f,
                            1f
                    );

                    requester.sendTitle("§cFIGHT!", "", 0, 30, 10);
                    player.sendTitle("§cFIGHT!", "", 0, 30, 10);

                    requester.sendMessage("§aDuel started against §f" + player.getName());
                    player.sendMessage("§aDuel started against §f" + requester.getName());

                    cancel();
                }

            }.runTaskTimer(plugin, 0L, 20L);

            return true;
        }

        // Deny only clears the pending request; the requester gets no message here.
        if (args[0].equalsIgnoreCase("deny")) {

            if (!duelManager.hasRequest(player)) {

                SoundUtil.playError(player);
                player.sendMessage("§cYou have no duel requests.");
                return true;
            }

            duelManager.removeRequest(player);

            player.sendMessage("§cDuel request denied.");
            return true;
        }

        // Any other first argument is looked up as an online player name.
        Player target = Bukkit.getPlayer(args[0]);

        if (target == null) {

            SoundUtil.playError(player);
            player.sendMessage("§cPlayer not found.");
            return true;
        }

        // A reference comparison is enough because Bukkit returns the same Player object for an
        // online player.
        if (target == player) {

            SoundUtil.playError(player);
            player.sendMessage("§cYou cannot duel yourself.");
            return true;
        }

        if (duelManager.isInDuel(player)) {

            SoundUtil.playError(player);
            player.sendMessage("§cYou are already in a duel.");
            return true;
        }

        if (duelManager.isInDuel(target)) {

            SoundUtil.playError(player);
            player.sendMessage("§cThat player is already in a duel.");
            return true;
        }

        // The remaining cooldown is in whole seconds, rounded down by getCooldownLeft.
        if (!duelManager.canSendRequest(player)) {

            SoundUtil.playError(player);
            player.sendMessage("§cYou must wait §f"
                    + duelManager.getCooldownLeft(player)
                    + "s §cbefore sending another duel request.");
            return true;
        }

        // No request is recorded here; this only opens the menu for the chosen target.
        plugin.getDuelSystem().getDuelMenuListener().openMenu(player, target);
        return true;
    }
}
