// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final HumanEntity who;
	private final ItemStack current;

	public InventoryClickEvent(InventoryView view, HumanEntity who, ItemStack current) {
		this.view = view;
		this.who = who;
		this.current = current;
	}

	public InventoryView getView() {
		return view;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	/** The item in the clicked slot, or null. */
	public ItemStack getCurrentItem() {
		return current;
	}
}
