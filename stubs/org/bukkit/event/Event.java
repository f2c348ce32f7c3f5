// Stand-in for Bukkit's Event; the cancelled flag of the cancellable events is kept here.
package org.bukkit.event;

/**
 * Every event can be cancelled here; in Bukkit only Cancellable events can.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
