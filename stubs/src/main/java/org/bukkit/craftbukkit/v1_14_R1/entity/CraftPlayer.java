// Stand-in for CraftBukkit's player of build v1_14_R1: the v1_8_R3 stand-in under this build's name.
package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.io.PrintStream;

public class CraftPlayer extends org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer {
	public CraftPlayer(String name, PrintStream out) {
		super(name, out);
	}
}
