// Stand-in for Bukkit's Inventory: only what the Lobby plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Inventory {

	private final String name;
	private final ItemStack[] items;

	public Inventory(String name, int size) {
		this.name = name;
		items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	// each filled slot, as the player's client shows it
	public void print(Player p) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() != Material.AIR) {
				p.show(i + ": " + items[i]);
			}
		}
	}
}
