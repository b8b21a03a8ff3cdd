/*
 * Runs one-on-one duels from start to finish. startDuel picks an available duel arena, teleports
 * both players to its two spawns, resets and kits them, and sets their mode to DUEL. It then
 * stores one DuelSession under both UUIDs and runs a once-a-second countdown of titles. endDuel,
 * reached directly or through forfeit, removes both map entries, adds a death and a loss to the
 * loser and a kill and a win to the winner, and two ticks later returns each player still online
 * to the lobby. The activeSessions map is the shared state: a UUID is in a duel exactly when it is
 * a key there.
 */
package me.bot.plugin.duel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.arena.Arena;
import me.bot.plugin.arena.ArenaType;
import me.bot.plugin.player.PlayerMode;
import me.bot.plugin.player.PlayerProfile;
import me.bot.plugin.util.ChatUtil;
import me.bot.plugin.util.SoundUtil;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class DuelManager {

    private final MainPlugin plugin;
    /**
     * Both players of a duel map to the same DuelSession instance. Entries are added in pairs by
     * startDuel and removed in pairs by endDuel.
     */
    private final Map<UUID, DuelSession> activeSessions = new HashMap<>();

    public DuelManager(MainPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * DuelSession does not override equals, so the set compares by identity. For example, two
     * sessions stored under four keys give a list of two. The result is a fresh list, so changing
     * it does not touch the map.
     */
    public Collection<DuelSession> getActiveSessions() {
        // Each session is stored under both players, so dedupe first
        return new ArrayList<>(new HashSet<>(activeSessions.values()));
    }

    public boolean isInDuel(UUID uuid) {
        return activeSessions.containsKey(uuid);
    }

    public DuelSession getSession(UUID uuid) {
        return activeSessions.get(uuid);
    }

    public void startDuel(Player sender, Player target, String kitName) {
        // On either failure below, both players get a message and no teleport, kit, mode or
        // session change happens.
        Arena arena = plugin.getArenaManager().findAvailableArena(ArenaType.DUEL);
        if (arena == null) {
            ChatUtil.send(sender, "&cNo enabled duel arena available.");
            ChatUtil.send(target, "&cNo enabled duel arena available.");
            return;
        }
        if (arena.getSpawn1() == null || arena.getSpawn2() == null) {
            ChatUtil.send(sender, "&cArena is not fully set up.");
            ChatUtil.send(target, "&cArena is not fully set up.");
            return;
        }

        // The kit falls back in order: the requested kit, then the arena's kit, then nodebuff. For
        // example, a null request on an arena whose kit is "soup" gives soup, while a blank
        // request on an arena with no kit gives nodebuff.
        String finalKit = (kitName == null || kitName.isBlank()) ? arena.getKitName() : kitName;
        if (finalKit == null || finalKit.isBlank()) {
            finalKit = "nodebuff";
        }

        // The sender always goes to spawn1 and the target to spawn2.
        sender.teleport(arena.getSpawn1());
        target.teleport(arena.getSpawn2());

        // Resetting clears inventory and armour, so it must come after teleporting and before
        // applyKit, or the kit would be wiped.
        resetForFight(sender);
        resetForFight(target);

        plugin.getKitManager().applyKit(sender, finalKit);
        plugin.getKitManager().applyKit(target, finalKit);

        plugin.getPlayerStateManager().setMode(sender.getUniqueId(), PlayerMode.DUEL);
        plugin.getPlayerStateManager().setMode(target.getUniqueId(), PlayerMode.DUEL);

        DuelSession session = new DuelSession(sender.getUniqueId(), target.getUniqueId(), arena.getName(), finalKit);
        // Storing under both UUIDs lets either player be looked up, and lets endDuel find the
        // opponent through getOpponent.
        activeSessions.put(sender.getUniqueId(), session);
        activeSessions.put(target.getUniqueId(), session);

        // The countdown only shows titles and plays sounds, repeating every 20 ticks from now.
        // With the default of 3, the runs show 3, 2 and 1, then Fight! on the fourth run about
        // three seconds in, after which the task cancels itself.
        new BukkitRunnable() {
            int countdown = plugin.getConfig().getInt("duels.countdown-seconds", 3);

            @Override
            public void run() {
                // If either player leaves, only this timer stops; the session itself is ended
                // elsewhere, through endDuel.
                if (!sender.isOnline() || !target.isOnline()) {
                    cancel();
                    return;
                }

                if (countdown > 0) {
                    // Title timings are fade-in 0, stay 20 and fade-out 0 ticks, so each number
                    // lasts exactly until the next run replaces it.
                    sender.sendTitle("§e" + countdown, "", 0, 20, 0);
                    target.sendTitle("§e" + countdown, "", 0, 20, 0);
                    SoundUtil.tick(sender);
                    SoundUtil.tick(target);
                    countdown--;
                    return;
                }

                sender.sendTitle("§aFight!", "", 0, 20, 10);
                target.sendTitle("§aFight!", "", 0, 20, 10);
                SoundUtil.success(sender);
                SoundUtil.success(target);
                cancel();
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    public void endDuel(Player loser) {
        // Taking the loser's entry out first yields the session and makes a repeat call for the
        // same loser return early, since both entries are gone by then.
        DuelSession session = activeSessions.remove(loser.getUniqueId());
        if (session == null) {
            return;
        }
        UUID winnerId = session.getOpponent(loser.getUniqueId());
        activeSessions.remove(winnerId);

        // The winner can be offline, in which case this is null and no win or kill is recorded for
        // them.
        Player winner = Bukkit.getPlayer(winnerId);
        PlayerProfile loserProfile = plugin.getPlayerProfileManager().getProfile(loser.getUniqueId());
        loserProfile.setDeaths(loserProfile.getDeaths() + 1);
        loserProfile.setLosses(loserProfile.getLosses() + 1);

        if (winner != null) {
            PlayerProfile winnerProfile = plugin.getPlayerProfileManager().getProfile(winner.getUniqueId());
            winnerProfile.setKills(winnerProfile.getKills() + 1);
            winnerProfile.setWins(winnerProfile.getWins() + 1);
        }

        // Runs 2 ticks later, so the forced respawn, reset and teleport happen after the current
        // event's handling. Either player may have left by then.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            if (winner != null && winner.isOnline()) {
                resetToLobby(winner);
                ChatUtil.send(winner, "&aYou won the duel.");
            }
            if (loser.isOnline()) {
                // Forces the loser off the death screen before the reset and the teleport.
                loser.spigot().respawn();
                resetToLobby(loser);
                ChatUtil.send(loser, "&cYou lost the duel.");
            }
        }, 2L);
    }

    /**
     * The quitter is treated as the loser, so the opponent gets the win and the kill.
     */
    public void forfeit(Player quitter) {
        if (!isInDuel(quitter.getUniqueId())) {
            return;
        }
        endDuel(quitter);
    }

    public void shutdown() {
        // Only empties the map: no stats are recorded and no player is moved.
        activeSessions.clear();
    }

    /**
     * Health is set to the max-health attribute's value, or to 20 when the player has no such
     * attribute. Potion effects and experience are left as they are.
     */
    private void resetForFight(Player player) {
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        player.setGameMode(GameMode.SURVIVAL);
        player.setFoodLevel(20);
        player.setSaturation(20f);
        player.setFireTicks(0);
        if (player.getAttribute(Attribute.GENERIC_MAX_HEALTH) != null) {
            player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
        } else {
            player.setHealth(20.0);
        }
    }

    /**
     * Reuses the fight reset to wipe the player. The teleport happens only when a lobby is set,
     * while the LOBBY mode and the lobby hotbar are applied either way, so with no lobby the
     * player stays where they are but gets lobby items.
     */
    public void resetToLobby(Player player) {
        resetForFight(player);
        if (plugin.getArenaManager().getLobby() != null) {
            player.teleport(plugin.getArenaManager().getLobby());
        }
        plugin.getPlayerStateManager().setMode(player.getUniqueId(), PlayerMode.LOBBY);
        plugin.getHotbarManager().giveLobbyItems(player);
    }
}
