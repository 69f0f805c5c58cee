package me.Finn1385.CustomChat.Listeners;

import java.util.List;

import me.Finn1385.CustomChat.CustomChat;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Builds the chat format from config, using "ChatFormat.Groups.<primary group>" when that key
 * exists and "ChatFormat.Default" otherwise
 */
public class ChatFormat implements Listener {
	
	CustomChat plugin;
    
    public ChatFormat(CustomChat instance) {
		plugin = instance;
	}
		
    @EventHandler
    public void OnPlayerChat(AsyncPlayerChatEvent e) {
    	Player player = e.getPlayer();
    	Chat chat = Bukkit.getServer().getServicesManager().getRegistration(Chat.class).getProvider();
    	Permission perm = Bukkit.getServer().getServicesManager().getRegistration(Permission.class).getProvider();
    	// '%' in the display name, prefix and suffix is doubled, so that it cannot break the format
    	String displayName = player.getDisplayName().replace("%", "%%");
    	String prefix = chat.getPlayerPrefix(player).replace("%", "%%");
		String suffix = chat.getPlayerSuffix(player).replace("%", "%%");
		String group = perm.getPrimaryGroup(player);
		// The colour picker's stored colour, then its modifiers in the order the picker's head shows
		// them (white when only modifiers are stored); nothing for a player who stored neither
		String picked = "";
		List<String> modifiers = plugin.getPCdb().getStringList(player.getName() + ".Modifiers");
		for(String code : new String[] {"k", "l", "m", "n", "o"}) {
			if(modifiers.contains(code)) {
				picked += "§" + code;
			}
		}
		String color = plugin.getPCdb().getString(player.getName() + ".Color");
		if(color != null || !picked.isEmpty()) {
			picked = "§" + (color == null ? "f" : color) + picked;
		}
		// The message is passed as the second format argument so that '%' in chat cannot break the format
    	if(plugin.getConfig().contains("ChatFormat.Groups." + group)) {
    		// %player% becomes the first format argument, which the event fills with the display
    		// name. '&' is swapped last, so it also colours the prefix, suffix and display name
    		e.setFormat(plugin.getConfig().getString("ChatFormat.Groups." + group).replace("%player%", "%s").replace("%displayname%", displayName).replace("%message%", picked + "%2$s").replace("%prefix%", prefix ).replace("%suffix%", suffix).replaceAll("&", "§"));
    	} else {
    		e.setFormat(plugin.getConfig().getString("ChatFormat.Default").replace("%player%", "%s").replace("%displayname%", displayName).replace("%message%", picked + "%2$s").replace("%prefix%", prefix ).replace("%suffix%", suffix).replaceAll("&", "§"));
    	}
    }
}
