// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit.event;

/** Every stand-in event can be cancelled; the server reads the flag where it matters. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
