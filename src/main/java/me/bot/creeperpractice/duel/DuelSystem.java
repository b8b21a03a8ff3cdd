/*
 * Builds and wires the duel feature when constructed. The match timer manager is created first
 * because DuelManager needs it. The /duel executor and both listeners are registered with the
 * single DuelManager, so they share one set of duels and requests. Getters expose these instances;
 * DuelCommand, for example, reaches the menu listener through plugin.getDuelSystem().
 */
package me.bot.creeperpractice.duel;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.duel.gui.DuelMenuListener;

import org.bukkit.Bukkit;

public class DuelSystem {

    private final CreeperPractice plugin;

    private final DuelManager duelManager;
    private final DuelMenuListener duelMenuListener;
    private final MatchTimerManager matchTimerManager;

    public DuelSystem(CreeperPractice plugin) {

        this.plugin = plugin;

        this.matchTimerManager = new MatchTimerManager(plugin);

        this.duelManager = new DuelManager(plugin, matchTimerManager);

        this.duelMenuListener = new DuelMenuListener(plugin);

        // Both DuelCommand and DuelListener receive the same duelManager instance.
        plugin.getCommand("duel").setExecutor(new DuelCommand(plugin, duelManager));

        Bukkit.getPluginManager().registerEvents(new DuelListener(plugin, duelManager), plugin);
        Bukkit.getPluginManager().registerEvents(duelMenuListener, plugin);
    }

    public DuelManager getDuelManager() {
        return duelManager;
    }

    public MatchTimerManager getMatchTimerManager() {
        return matchTimerManager;
    }

    public DuelMenuListener getDuelMenuListener() {
        return duelMenuListener;
    }

    public CreeperPractice getPlugin() {
        return plugin;
    }

}
