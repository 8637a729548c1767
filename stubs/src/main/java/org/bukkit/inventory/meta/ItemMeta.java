// Stand-in for Bukkit's ItemMeta: only what the Lobby plug-in calls.
package org.bukkit.inventory.meta;

public class ItemMeta {

	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\"";
	}
}
