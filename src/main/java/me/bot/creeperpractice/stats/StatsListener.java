/*
 * On each player death, records a death for the victim and, when another player is credited with
 * the kill, a kill for that player in the plugin's stats manager.
 */
package me.bot.creeperpractice.stats;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class StatsListener implements Listener {

    private final CreeperPractice plugin;

    public StatsListener(CreeperPractice plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();

        if (plugin.getStatsManager() == null) return;

        plugin.getStatsManager().addDeath(victim);

        Player killer = victim.getKiller();
        // A player credited with their own death gets no kill.
        if (killer != null && killer != victim) {
            plugin.getStatsManager().addKill(killer);
        }
    }
}
