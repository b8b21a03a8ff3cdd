/*
 * Runs matchmaking on a timer. For each kit queue holding at least two UUIDs it takes the first
 * two, but only if both are online, the kit exists and an arena is free. It then removes them from
 * the queue, marks the arena busy and creates a duel in STARTING state. Both players are
 * teleported, reset, given their saved build of the kit and frozen. A per-match one-second timer
 * then shows a three-step countdown before switching the duel to FIGHTING and restoring walk
 * speed.
 */
package me.bot.creeperpractice.queue;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.arena.Arena;
import me.bot.creeperpractice.arena.ArenaState;
import me.bot.creeperpractice.duel.Duel;
import me.bot.creeperpractice.duel.DuelState;
import me.bot.creeperpractice.kit.Kit;
import me.bot.creeperpractice.util.PlayerUtil;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class QueueTask extends BukkitRunnable {

    private final CreeperPractice plugin;
    private final QueueManager queueManager;

    public QueueTask(CreeperPractice plugin, QueueManager queueManager) {
        this.plugin = plugin;
        this.queueManager = queueManager;
    }

    @Override
    public void run() {

        for (Map.Entry<String, List<UUID>> entry : queueManager.getQueues().entrySet()) {

            String kitName = entry.getKey();
            List<UUID> queue = entry.getValue();

            // At most one pair per kit is matched on each run, so larger queues are drained two at
            // a time on later runs.
            if (queue.size() < 2) continue;

            Iterator<UUID> it = queue.iterator();

            UUID uuid1 = it.next();
            UUID uuid2 = it.next();

            Player p1 = Bukkit.getPlayer(uuid1);
            Player p2 = Bukkit.getPlayer(uuid2);

            // If either player is offline, both are dropped from the queue, even the online one,
            // and no match is made this run.
            if (p1 == null || p2 == null) {
                queue.remove(uuid1);
                queue.remove(uuid2);
                continue;
            }

            Kit kit = plugin.getKitSystem().getKitManager().getKit(kitName);
            // When the kit or a free arena is missing, both players stay queued and the same pair
            // is retried on the next run.
            if (kit == null) continue;

            Arena arena = plugin.getArenaSystem()
                    .getArenaManager()
                    .getAvailableArena();

            if (arena == null) continue;

            queue.remove(uuid1);
            queue.remove(uuid2);

            arena.setState(ArenaState.BUSY);

            Duel duel = plugin.getDuelSystem()
                    .getDuelManager()
                    .createDuel(p1, p2, arena, kit);

            duel.setState(DuelState.STARTING);

            p1.teleport(arena.getSpawn1());
            p2.teleport(arena.getSpawn2());

            PlayerUtil.resetPlayer(p1);
            PlayerUtil.resetPlayer(p2);

            // load saved builds
            Kit p1Kit = plugin.getPlayerKitSystem()
                    .getPlayerKitManager()
                    .loadPlayerKit(p1, kit);

            Kit p2Kit = plugin.getPlayerKitSystem()
                    .getPlayerKitManager()
                    .loadPlayerKit(p2, kit);

            p1.getInventory().setContents(p1Kit.getContents());
            p1.getInventory().setArmorContents(p1Kit.getArmor());
            p1.getInventory().setItemInOffHand(p1Kit.getOffhand());

            p2.getInventory().setContents(p2Kit.getContents());
            p2.getInventory().setArmorContents(p2Kit.getArmor());
            p2.getInventory().setItemInOffHand(p2Kit.getOffhand());

            p1.updateInventory();
            p2.updateInventory();

            // A walk speed of 0 keeps players in place during the countdown; the 0.2 restored
            // later is Bukkit's default walk speed.
            p1.setWalkSpeed(0f);
            p2.setWalkSpeed(0f);

            p1.playSound(p1.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1f, 1f);
            p2.playSound(p2.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1f, 1f);

            // The timer fires at once and then every 20 ticks. Runs one to three show 3, 2 and 1
            // with a pling. The fourth run sees countdown 0, starts the fight and cancels itself,
            // so FIGHT comes about three seconds after the match is found.
            new BukkitRunnable() {

                int countdown = 3;

                @Override
                public void run() {

                    if (countdown > 0) {

                        p1.sendTitle("§a" + countdown, "§7Match Found", 0, 20, 0);
                        p2.sendTitle("§a" + countdown, "§7Match Found", 0, 20, 0);

                        p1.playSound(p1.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1f, 1f);
                        p2.playSound(p2.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1f, 1f);

                        countdown--;
                        return;
                    }

                    duel.setState(DuelState.FIGHTING);

                    p1.setWalkSpeed(0.2f);
                    p2.setWalkSpeed(0.2f);

                    p1.sendTitle("§cFIGHT!", "", 0, 30, 10);
                    p2.sendTitle("§cFIGHT!", "", 0, 30, 10);

                    p1.playSound(p1.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1f, 1f);
                    p2.playSound(p2.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1f, 1f);

                    cancel();
                }

            }.runTaskTimer(plugin, 0L, 20L);
        }
    }
}
