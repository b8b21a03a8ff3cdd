/*
 * Ends duels and guards their start through three Bukkit events. When a duelling player dies or
 * quits, the opponent wins: the arena is freed, the duel is removed from DuelManager, the win is
 * recorded, and the winner is sent to the lobby spawn with the lobby hotbar after 40 ticks. A
 * dying loser is respawned and sent back after 2 ticks. Player-on-player hits are cancelled while
 * the attacker's duel is not yet FIGHTING.
 */
package me.bot.creeperpractice.duel;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.arena.Arena;
import me.bot.creeperpractice.arena.ArenaState;
import me.bot.creeperpractice.util.PlayerUtil;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class DuelListener implements Listener {

    private final CreeperPractice plugin;
    private final DuelManager duelManager;

    public DuelListener(CreeperPractice plugin, DuelManager duelManager) {
        this.plugin = plugin;
        this.duelManager = duelManager;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {

        Player player = event.getEntity();

        if(!duelManager.isInDuel(player)) {
            return;
        }

        // getOpponent gives the other participant, who is counted as the winner.
        Duel duel = duelManager.getDuel(player);
        Player winner = duel.getOpponent(player);

        Arena arena = duel.getArena();

        arena.setState(ArenaState.AVAILABLE);

        // removeDuel also frees the arena and stops the match timer, and it must run before the
        // delayed tasks so that neither player counts as in a duel any more.
        duelManager.removeDuel(duel);

        PlayerUtil.resetPlayer(winner);

        // Only the win is recorded; no loss is counted for the dying player.
        plugin.getStatsManager().addWin(winner);
        winner.sendTitle("§aVICTORY","§7You won the duel",10,60,10);
        player.sendTitle("§cDEFEAT","§7You lost the duel",10,60,10);

        winner.playSound(winner.getLocation(), Sound.ENTITY_PLAYER_LEVELUP,1f,1f);
        player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_LAND,1f,1f);

        winner.sendMessage("§aYou won the duel against §f" + player.getName());
        player.sendMessage("§cYou lost the duel.");

        // A delay of 40 ticks (about two seconds) leaves the victory title and sound on screen in
        // the arena before the winner is moved.
        new BukkitRunnable() {

            @Override
            public void run() {

                if(plugin.getSpawnSystem().getSpawnManager().hasSpawn()) {
                    winner.teleport(plugin.getSpawnSystem().getSpawnManager().getSpawn());
                }

                if(plugin.getHotbarSystem() != null) {
                    plugin.getHotbarSystem().giveLobbyHotbar(winner);
                }
            }

        }.runTaskLater(plugin,40L);

        // The 2-tick delay lets the death finish before the forced respawn, skipping the death
        // screen; the loser is then reset and returned to spawn.
        new BukkitRunnable() {

            @Override
            public void run() {

                player.spigot().respawn();

                PlayerUtil.resetPlayer(player);

                if(plugin.getSpawnSystem().getSpawnManager().hasSpawn()) {
                    player.teleport(plugin.getSpawnSystem().getSpawnManager().getSpawn());
                }

                if(plugin.getHotbarSystem() != null) {
                    plugin.getHotbarSystem().giveLobbyHotbar(player);
                }
            }

        }.runTaskLater(plugin,2L);

    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {

        Player player = event.getPlayer();

        if(!duelManager.isInDuel(player)) {
            return;
        }

        Duel duel = duelManager.getDuel(player);
        Player winner = duel.getOpponent(player);

        Arena arena = duel.getArena();

        arena.setState(ArenaState.AVAILABLE);

        duelManager.removeDuel(duel);

        // The quitting player gets no cleanup here; only the remaining winner is reset and
        // rewarded.
        PlayerUtil.resetPlayer(winner);

        plugin.getStatsManager().addWin(winner);
        winner.sendTitle("§aVICTORY","§7Opponent disconnected",10,60,10);

        winner.playSound(winner.getLocation(), Sound.ENTITY_PLAYER_LEVELUP,1f,1f);

        winner.sendMessage("§a" + player.getName() + " left the duel.");

        new BukkitRunnable() {

            @Override
            public void run() {

                if(plugin.getSpawnSystem().getSpawnManager().hasSpawn()) {
                    winner.teleport(plugin.getSpawnSystem().getSpawnManager().getSpawn());
                }

                if(plugin.getHotbarSystem() != null) {
                    plugin.getHotbarSystem().giveLobbyHotbar(winner);
                }
            }

        }.runTaskLater(plugin,40L);

    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {

        // Projectiles and other non-player damagers fail this check and are never cancelled.
        if(!(event.getDamager() instanceof Player)) {
            return;
        }

        if(!(event.getEntity() instanceof Player)) {
            return;
        }

        Player damager = (Player) event.getDamager();

        // Only the attacker's duel is checked, so a duelling victim hit by a player outside any
        // duel is not protected.
        if(!duelManager.isInDuel(damager)) {
            return;
        }

        Duel duel = duelManager.getDuel(damager);

        // During STARTING, which covers the whole countdown, the hit is cancelled; once FIGHTING,
        // damage goes through.
        if(duel.getState() == DuelState.FIGHTING) {
            return;
        }

        event.setCancelled(true);
    }

}
