// Stand-in for Bukkit's ItemFactory: only what the Lobby plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemFactory {

	public ItemMeta getItemMeta(Material material) {
		return material == Material.AIR ? null : material == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}
}
