// Stand-in for the Bukkit server API: tasks run when the server advances its ticks; a delay of 0
// means the next tick. Asynchronous tasks run on their own thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private final List<Thread> asyncThreads = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    public BukkitTask runTask(JavaPlugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Bukkit turns a period of 0 into 1 and a period below -1 into -1, which means no repeat.
        // Here any period below 1 becomes 1, so a negative period repeats every tick.
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    public synchronized BukkitTask runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        checkEnabled(plugin);
        BukkitTask handle = new BukkitTask(nextId++, plugin, task, currentTick, -1);
        // The thread starts at once, so cancelling the returned handle has no effect on an
        // asynchronous task in this stub.
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                Bukkit.getServer().error("Plugin " + plugin.getName() + " generated an exception while executing task "
                        + handle.getTaskId(), t);
            }
        }, "Async task " + handle.getTaskId());
        asyncThreads.add(thread);
        thread.start();
        return handle;
    }

    public void cancelTasks(JavaPlugin plugin) {
        pending().stream().filter(task -> task.getOwner() == plugin).forEach(BukkitTask::cancel);
    }

    private static void checkEnabled(JavaPlugin plugin) {
        if (!plugin.isEnabled()) {
            // Bukkit throws IllegalPluginAccessException here. This stub throws
            // IllegalStateException instead.
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
    }

    private synchronized BukkitTask schedule(JavaPlugin plugin, Runnable task, long delay, long period) {
        checkEnabled(plugin);
        BukkitTask handle = new BukkitTask(nextId++, plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(handle);
        return handle;
    }

    private synchronized List<BukkitTask> pending() {
        return new ArrayList<>(tasks);
    }

    /**
     * Waits for the asynchronous tasks started so far, at most the given milliseconds each.
     */
    public void awaitAsync(long millis) {
        List<Thread> threads;
        synchronized (this) {
            threads = new ArrayList<>(asyncThreads);
            asyncThreads.clear();
        }
        for (Thread thread : threads) {
            try {
                thread.join(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * One server tick: every task due by now runs once, in the order it was scheduled.
     */
    public void tick() {
        long now;
        List<BukkitTask> due = new ArrayList<>();
        synchronized (this) {
            now = ++currentTick;
            tasks.removeIf(BukkitTask::isCancelled);
            for (BukkitTask task : tasks) {
                if (task.nextRun() <= now) {
                    due.add(task);
                }
            }
            due.sort(Comparator.comparingInt(BukkitTask::getTaskId));
        }
        for (BukkitTask task : due) {
            if (task.isCancelled()) {
                continue;
            }
            try {
                task.task().run();
            } catch (Throwable t) {
                Bukkit.getServer().error("Plugin " + task.getOwner().getName()
                        + " generated an exception while executing task " + task.getTaskId(), t);
            }
            synchronized (this) {
                if (task.period() > 0 && !task.isCancelled()) {
                    task.nextRun(now + task.period());
                } else {
                    tasks.remove(task);
                }
            }
        }
    }
}
