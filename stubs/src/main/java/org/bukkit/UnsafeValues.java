// Stand-in for Bukkit's UnsafeValues: only what the Lobby plug-in calls.
package org.bukkit;

public class UnsafeValues {

	public Material getMaterialFromInternalName(String name) {
		return name.equals(name.toLowerCase()) ? Material.getMaterial(name.toUpperCase()) : null;
	}
}
