// Stand-in for Bukkit's static access to the server: only what the Lobby plug-in calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFactory;

public final class Bukkit {

	static Server server;
	private static final ItemFactory itemFactory = new ItemFactory();
	private static final UnsafeValues unsafe = new UnsafeValues();

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static boolean isOp(String name) {
		return server.ops.contains(name);
	}

	/**
	 * The owner argument is ignored here; Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(title, size);
	}

	public static ItemFactory getItemFactory() {
		return itemFactory;
	}

	public static UnsafeValues getUnsafe() {
		return unsafe;
	}
}
