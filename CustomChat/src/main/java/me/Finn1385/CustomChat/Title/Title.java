package me.Finn1385.CustomChat.Title;

import org.bukkit.entity.Player;

/**
 * Sends a title and subtitle to a player through one server build's packets; times are in ticks
 */
public interface Title {
	void sendTitle(Player player, String title, String subtitle, int fadein, int stay, int fadeout);
}
