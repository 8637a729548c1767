// Stand-in for Bukkit's PlayerInventory: 36 slots (0 to 8 the hotbar), then boots, leggings, chestplate, helmet.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super("Inventory", 40);
	}

	public void setBoots(ItemStack item) {
		setItem(36, item);
	}

	public void setLeggings(ItemStack item) {
		setItem(37, item);
	}

	public void setChestplate(ItemStack item) {
		setItem(38, item);
	}

	public void setHelmet(ItemStack item) {
		setItem(39, item);
	}
}
