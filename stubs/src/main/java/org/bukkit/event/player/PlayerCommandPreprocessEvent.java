// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	/** The command line as typed, with its '/'. */
	public String getMessage() {
		return message;
	}
}
