// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** The server shows String.format(format, display name, message). */
public class AsyncPlayerChatEvent extends PlayerEvent {
	private String message;
	private String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
