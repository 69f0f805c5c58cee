// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit;

/** In the order of the head's data values: PLAYER is 3. */
public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER
}
