// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends HumanEntity {
	String getName();

	String getDisplayName();

	boolean hasPermission(String permission);

	void sendMessage(String message);

	InventoryView openInventory(Inventory inventory);

	InventoryView getOpenInventory();

	void closeInventory();

	/** The player credited with this player's death, or null. */
	Player getKiller();
}
