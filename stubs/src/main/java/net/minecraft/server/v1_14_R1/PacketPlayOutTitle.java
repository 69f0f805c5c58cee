// Stand-in for the server's own classes of build v1_14_R1: the v1_8_R3 stand-in under this build's name.
package net.minecraft.server.v1_14_R1;

public class PacketPlayOutTitle extends net.minecraft.server.v1_8_R3.PacketPlayOutTitle {
	public PacketPlayOutTitle(EnumTitleAction action, net.minecraft.server.v1_8_R3.IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		super(action, text, fadeIn, stay, fadeOut);
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		super(fadeIn, stay, fadeOut);
	}
}
