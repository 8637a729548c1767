// Stand-in for Bukkit's SkullMeta: only what the Lobby plug-in calls.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return super.toString() + " of " + owner;
	}
}
