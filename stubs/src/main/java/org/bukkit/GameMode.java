// Stand-in for Bukkit's GameMode: only what the Lobby plug-in calls.
package org.bukkit;

public enum GameMode {
	SURVIVAL
}
