// Stand-in for the server's own classes of build v1_8_R3 (no registry serves them): only what CustomChat calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	public enum EnumTitleAction {
		TITLE, SUBTITLE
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

	/** The build, action, text and times in ticks, as the console shows the packet. */
	@Override
	public String toString() {
		String build = getClass().getPackage().getName().replace("net.minecraft.server.", "");
		return build + " " + action + " \"" + text.getText() + "\" fade-in " + fadeIn + " stay " + stay + " fade-out " + fadeOut;
	}
}
