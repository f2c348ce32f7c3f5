// Stand-in for Bukkit's BukkitRunnable: a repeating task the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private long nextTick, period;
    private boolean cancelled;

    /** A delay of 0 runs the task on the next tick. */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Server server = Bukkit.getServer();
        this.nextTick = server.tick + Math.max(1, delay);
        this.period = period;
        server.tasks.add(this);
    }

    /**
     * Does not throw before scheduling, unlike Bukkit.
     */
    public void cancel() {
        cancelled = true;
    }

    /** Runs the task when this tick is its turn; answers whether it stays scheduled. */
    public boolean runOnTick(long tick) {
        if (!cancelled && tick == nextTick) {
            run();
            nextTick += period;
        }
        return !cancelled;
    }
}
