// Stand-in for Bukkit's Material: the items the Lobby plug-in names and a few ordinary ones.
package org.bukkit;

public enum Material {
	AIR, COMPASS, NETHER_STAR, BLAZE_ROD, TNT, SKULL_ITEM, STAINED_GLASS_PANE, GOLD_PLATE, DIAMOND, GRASS, IRON_SWORD;

	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}

	public static Material matchMaterial(String name) {
		return getMaterial(name.toUpperCase());
	}
}
