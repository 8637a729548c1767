// Stand-in for Bukkit's Action: only what the Lobby plug-in calls.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, PHYSICAL
}
