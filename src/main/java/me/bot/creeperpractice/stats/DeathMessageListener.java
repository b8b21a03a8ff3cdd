/*
 * Replaces the server's death broadcast with private chat lines: when a player killer is credited,
 * the victim gets a defeat line and the killer a victory line, each naming the other; otherwise
 * only the victim is told they died.
 */
package me.bot.creeperpractice.stats;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathMessageListener implements Listener {

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {

        Player victim = e.getEntity();
        // getKiller is null for deaths not credited to a player, which selects the else branch
        // below.
        Player killer = victim.getKiller();

        // clear vanilla death message
        e.setDeathMessage(null);

        // ---- CUSTOM MESSAGES ----
        if (killer != null) {

            // victim message
            String msg =
                    "§8[§c💀 DEFEAT§8] §f" + victim.getName() +
                    " §7was defeated by §f" + killer.getName();

            victim.sendMessage(msg);

            // killer message
            killer.sendMessage(
                    "§8[§a⚔ VICTORY§8] §fYou defeated §c" + victim.getName()
            );

        } else {
            // death without a player killer
            victim.sendMessage("§8[§c💀 DEATH§8] §fYou died");
        }
    }
}
