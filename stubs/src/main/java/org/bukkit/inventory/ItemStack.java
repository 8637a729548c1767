// Stand-in for Bukkit's ItemStack: only what the Lobby plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	/**
	 * The amount is ignored, unlike Bukkit's ItemStack, which stores it.
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		durability = damage;
		meta = Bukkit.getItemFactory().getItemMeta(type);
	}

	public Material getType() {
		return type;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/**
	 * Returns the stored meta itself, where Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + (meta != null ? " " + meta : "");
	}
}
