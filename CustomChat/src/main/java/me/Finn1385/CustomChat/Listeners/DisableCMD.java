package me.Finn1385.CustomChat.Listeners;

import me.Finn1385.CustomChat.CustomChat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class DisableCMD implements Listener {
	
	CustomChat plugin;
	
	public DisableCMD(CustomChat instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onPlayerCmd(PlayerCommandPreprocessEvent e) {
	    if(e.getPlayer().hasPermission("customchat.bypass.cmd")) return;
	    
	    for(String msg : plugin.getConfig().getStringList("DisabledCommands")) {
	    	// Prefix match on the raw text including '/', in any letter case as the server reads commands:
	    	// the entry "/pl" also blocks "/plugins" and "/PL".
	    	if(e.getMessage().toLowerCase().startsWith(msg.toLowerCase())) {
	    		e.getPlayer().sendMessage(plugin.getConfig().getString("DisabledCommandsMsg").replaceAll("&", "§"));
	    		e.setCancelled(true);
	    		break;
	    	}
	    }
	}
}
