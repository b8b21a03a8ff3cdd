// Stand-in for the Bukkit server API: a task on the stand-in scheduler, counted in ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's BukkitTask is an interface. Here it is a class with a package-private constructor.
 */
public class BukkitTask {

    private final int taskId;
    private final JavaPlugin owner;
    private final Runnable task;
    private final long period;
    private long nextRun;
    private volatile boolean cancelled;

    BukkitTask(int taskId, JavaPlugin owner, Runnable task, long nextRun, long period) {
        this.taskId = taskId;
        this.owner = owner;
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }

    public JavaPlugin getOwner() {
        return owner;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    Runnable task() {
        return task;
    }

    long period() {
        return period;
    }

    long nextRun() {
        return nextRun;
    }

    void nextRun(long tick) {
        nextRun = tick;
    }
}
