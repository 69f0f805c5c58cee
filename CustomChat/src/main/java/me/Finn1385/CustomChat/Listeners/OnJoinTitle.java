/*
 * Shows each joining player a title and subtitle read from the plugin config, with '&' turned into
 * '§' colour codes. It builds three raw server packets and sends them over the player's connection
 * in a fixed order: the timings, then the title, then the subtitle.
 */
package me.Finn1385.CustomChat.Listeners;

import com.google.gson.Gson;

import me.Finn1385.CustomChat.CustomChat;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoinTitle implements Listener {
	
	CustomChat plugin;
    
    public OnJoinTitle(CustomChat instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		String titleS = plugin.getConfig().getString("Title").replaceAll("&", "§");
		String subtitleS = plugin.getConfig().getString("SubTitle").replaceAll("&", "§");
		// Config values are in seconds, the packet expects ticks
		int fadein = plugin.getConfig().getInt("Fade-In") * 20;
		// A value of 3 becomes 60 ticks, as the server counts 20 ticks a second.
		int stay = plugin.getConfig().getInt("Stay") * 20;
		int fadeout = plugin.getConfig().getInt("Fade-Out") * 20;

		// The client takes the timings only from a times packet, so that is sent first
		PacketPlayOutTitle times = new PacketPlayOutTitle(fadein, stay, fadeout);
		// Gson turns the text into a quoted, escaped JSON string, which the serializer parses into
		// a chat component.
		PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE,
				IChatBaseComponent.ChatSerializer.a(new Gson().toJson(titleS)), fadein,
				stay, fadeout);

        // The title packet is sent next, then the subtitle
        PacketPlayOutTitle subtitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE,
                IChatBaseComponent.ChatSerializer.a(new Gson().toJson(subtitleS)), fadein,
                stay, fadeout);

        ((CraftPlayer) e.getPlayer()).getHandle().playerConnection.sendPacket(times);
        ((CraftPlayer) e.getPlayer()).getHandle().playerConnection.sendPacket(title);
        ((CraftPlayer) e.getPlayer()).getHandle().playerConnection.sendPacket(subtitle);

	}

}
