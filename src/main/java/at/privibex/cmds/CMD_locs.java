/*
 * Lists every location name returned by Main.getLocs to a sender with lobby.locs, console
 * included, as a count line, one numbered entry per name and a closing line.
 */
package at.privibex.cmds;

import at.privibex.main.Main;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_locs implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("locs")) {
			if (!sender.hasPermission("lobby.locs")) {
				sender.sendMessage(Main.prefix + " §cInsuffocient permission!");
				return true;
			}
			
			ArrayList<String> locs = Main.getLocs();
			sender.sendMessage(Main.prefix + " §eList of all Locations: (§a" + locs.size() + "§e)");
			// Numbering is one-based for display, so index 0 prints as "1:".
			for (int i = 0; i < locs.size(); i++) {
				sender.sendMessage("§7> §e" + (i + 1) + ": §a" + locs.get(i));
			}
			sender.sendMessage(Main.prefix + " §eEnd of list.");
			return true;
		}
		
		
		return true;
	}

}
