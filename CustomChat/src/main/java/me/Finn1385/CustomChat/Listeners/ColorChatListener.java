/*
 * Turns '&' colour codes in chat into '§' codes for players holding the colour or admin
 * permission.
 */
package me.Finn1385.CustomChat.Listeners;

import me.Finn1385.CustomChat.CustomChat;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ColorChatListener implements Listener {
	
	public ColorChatListener(CustomChat plugin) {}
	
	@EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(p.hasPermission("customchat.color")) {
			e.setMessage(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
		}
		// With both permissions this second pass also runs, but it finds no '&' codes left to
		// convert.
		if(p.hasPermission("customchat.admin")) {
    		e.setMessage(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
    	}
	}
}
