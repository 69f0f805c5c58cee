package me.Finn1385.CustomChat.Title;

import net.minecraft.server.v1_14_R1.IChatBaseComponent;
import net.minecraft.server.v1_14_R1.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title_v1_14_R1 implements Title{
    @Override
    public void sendTitle(Player player, String title, String subtitle, int fadein, int stay, int fadeout) {
        // The client takes the fade-in, stay and fade-out times only from a times packet, sent first.
        PacketPlayOutTitle times = new PacketPlayOutTitle(fadein, stay, fadeout);
        PacketPlayOutTitle titles = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(title) + "\"}"), fadein, stay, fadeout);
        PacketPlayOutTitle subtitles = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(subtitle) + "\"}"), fadein, stay, fadeout);
        ((CraftPlayer)  player).getHandle().playerConnection.sendPacket(times);
        ((CraftPlayer)  player).getHandle().playerConnection.sendPacket(titles);
        ((CraftPlayer)  player).getHandle().playerConnection.sendPacket(subtitles);
    }

    // Escapes backslashes and quotes so the text stays inside the JSON string value
    private static String escapeJson(String text) {
        // Backslashes are doubled before quotes are escaped, otherwise the backslashes added for
        // quotes would be doubled too; a null text becomes the word "null".
        return String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
