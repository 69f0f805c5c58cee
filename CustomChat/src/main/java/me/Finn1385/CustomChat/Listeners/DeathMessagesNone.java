/*
 * Blanks a player's death message whenever it contains a space, so a death message of more than
 * one word is not broadcast.
 */
package me.Finn1385.CustomChat.Listeners;

import me.Finn1385.CustomChat.CustomChat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathMessagesNone implements Listener {
	
	CustomChat plugin;
    
    public DeathMessagesNone(CustomChat instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if(e.getDeathMessage().contains(" ")) {
			e.setDeathMessage("");
		}
	}

}
