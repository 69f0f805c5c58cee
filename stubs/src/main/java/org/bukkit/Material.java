// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit;

public enum Material {
	AIR, WOOL, PAPER, SKULL_ITEM, BED
}
