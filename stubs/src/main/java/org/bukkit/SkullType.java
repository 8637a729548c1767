// Stand-in for Bukkit's SkullType: only what the Lobby plug-in calls.
package org.bukkit;

// in this order, a type's ordinal is the skull item's data value
public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER
}
