// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit.inventory;

/** An open inventory window: the given inventory above the player's own rows. */
public class InventoryView {
	private final Inventory top;

	public InventoryView(Inventory top) {
		this.top = top;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public String getTitle() {
		return top.getTitle();
	}
}
