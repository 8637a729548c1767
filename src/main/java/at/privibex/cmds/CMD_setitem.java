/*
 * Assigns an item material to a named location for senders with lobby.setitem: it validates the
 * argument count, then the material name, then that the location exists, and only then calls
 * Main.materialLoc.
 */
package at.privibex.cmds;

import at.privibex.main.Main;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_setitem implements CommandExecutor {
	
	public boolean isMat (String mat) {
		try {
			Material.getMaterial(mat);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("setitem")) {
			if (!sender.hasPermission("lobby.setitem")) {
				sender.sendMessage(Main.prefix + " §cInsuffocient permission!");
				return true;
			}
			
			if (args.length != 2) {
				sender.sendMessage(Main.prefix + " §eUse §f/setitem <LocName [String]> <Item [String]>");
				return true;
			}
			
			// matchMaterial returns null for names it cannot map, so an unknown item ends the
			// command here; args[1] is later stored and echoed exactly as typed, not as the
			// matched constant's name.
			if (Material.matchMaterial(args[1]) == null) {
				sender.sendMessage(Main.prefix + " §eThat is not a material!");
				sender.sendMessage(Main.prefix + " §eHere's an list of all available Materials:");
				sender.sendMessage(Main.prefix + " §ahttps://dev.bukkit.org/projects/supplies/pages/material-list");
				return true;
			}
			
			if (!Main.locExists(args[0], null, null, 0, 0, 0)) {
				sender.sendMessage(Main.prefix + " §eThat location doesn't exist!");
				return true;
			}
			
			Main.materialLoc(args[0], args[1]);
			
			sender.sendMessage(Main.prefix + " §eUpdated Material from §a" + args[0] + " §eto §a" + args[1] + "§e!");
		}
		
		
		
		return true;
	}

}
