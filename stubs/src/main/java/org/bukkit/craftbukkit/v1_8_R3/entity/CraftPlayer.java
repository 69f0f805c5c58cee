// Stand-in for CraftBukkit's player of build v1_8_R3, the stand-in server's player class: what the
// player is sent is printed to the server's console.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer implements Player {
	private final String name;
	private final PrintStream out;
	private final EntityPlayer handle = new EntityPlayer(this);
	private InventoryView view;
	public final Set<String> permissions = new HashSet<>();
	/** What the Vault providers answer for this player. */
	public String group = "default", prefix = "", suffix = "";
	public Player killer;

	public CraftPlayer(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	/** Prints a line that the player is shown. */
	public void show(String line) {
		out.println("[to " + name + "] " + line);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only permissions added to the set count, while a real player also gets permissions by
		// their declared defaults, such as for operators.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		view = new InventoryView(inventory);
		show("opens " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null && item.getType() != Material.AIR) {
				out.println("  " + slot + " " + item);
			}
		}
		return view;
	}

	@Override
	public InventoryView getOpenInventory() {
		return view;
	}

	@Override
	public void closeInventory() {
		if (view != null) {
			show("closes " + view.getTitle());
			view = null;
		}
	}

	@Override
	public Player getKiller() {
		return killer;
	}
}
