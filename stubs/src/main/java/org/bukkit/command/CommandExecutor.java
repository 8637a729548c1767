// Stand-in for Bukkit's CommandExecutor: only what the Lobby plug-in calls.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
