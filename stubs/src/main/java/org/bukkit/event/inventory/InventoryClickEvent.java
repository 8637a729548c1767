// Stand-in for Bukkit's InventoryClickEvent: only what the Lobby plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final Inventory clicked;
	private final ItemStack current;

	/**
	 * Holds no slot or click type, unlike Bukkit's event.
	 */
	public InventoryClickEvent(Player player, Inventory clicked, ItemStack current) {
		super(player);
		this.clicked = clicked;
		this.current = current;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public Player getWhoClicked() {
		return getPlayer();
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
