/*
 * Refreshes every tracked scoreboard each time it runs; how often that happens depends on how the
 * task is scheduled. The plugin argument is accepted but not kept.
 */
package me.bot.creeperpractice.scoreboard;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.scheduler.BukkitRunnable;

public class ScoreboardTask
        extends BukkitRunnable {

    private final ScoreboardManager manager;

    public ScoreboardTask(
            CreeperPractice plugin,
            ScoreboardManager manager
    ) {
        this.manager = manager;
    }

    @Override
    public void run() {

        manager.updateAll();

    }
}
