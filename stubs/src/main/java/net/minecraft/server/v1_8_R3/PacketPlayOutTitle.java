// Stand-in for the server's own classes of build v1_8_R3 (no registry serves them): only what CustomChat calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	private final EnumTitleAction action;
	private final IChatBaseComponent text;
	private final int fadeIn, stay, fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.text = text;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	/** A TIMES packet: as in the game's protocol, only this action carries the times to the client. */
	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
	}

	/** The build, action, and the text or, for TIMES, the times in ticks, as the client gets the packet. */
	@Override
	public String toString() {
		String build = getClass().getPackage().getName().replace("net.minecraft.server.", "");
		return build + " " + action + (action == EnumTitleAction.TIMES ? " fade-in " + fadeIn + " stay " + stay + " fade-out " + fadeOut
				: " \"" + text.getText() + "\"");
	}
}
