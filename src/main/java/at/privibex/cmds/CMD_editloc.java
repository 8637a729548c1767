/*
 * Handles /editloc for players holding lobby.add: after checking four arguments and an integer
 * slot, it gives an existing location a new name, display name and slot and moves it to the
 * player's current block coordinates through Main.updateLoc. The location must already be known to
 * Main.locExists, otherwise the player is pointed to /addloc.
 */
package at.privibex.cmds;

import at.privibex.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_editloc implements CommandExecutor {
	
	public boolean isInt (String i) {
		try {
			Integer.parseInt(i);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(Main.prefix + " §cThat command is Player-only!");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("editloc")) {
			
			Player p = (Player) sender;
			
			if (!p.hasPermission("lobby.add")) {
				p.sendMessage(Main.prefix + " §cInsuffocient permission!");
				return true;
			}
			
			// args[0] is the current name, args[1] the new name, args[2] the new display name and
			// args[3] the slot, in the same order passed to Main.updateLoc.
			if (args.length != 4) {
				p.sendMessage(Main.prefix + " §eUse \u00A7f/editloc <Name [String]> <New Name [String]> <New Display [String]> <New Inventory Pos [Int max 53]>");
				p.sendMessage(Main.prefix + " §eUse \u00A7f/help editloc §eif you don't know how to do that!");
				return true;
			}
			
			if (!isInt(args[3])) {
				p.sendMessage(Main.prefix + " §eUse \u00A7f/editloc <Name [String]> <New Name [String]> <New Display [String]> <New Inventory Pos [Int max 53]>");
				p.sendMessage(Main.prefix + " §eUse \u00A7f/help editloc §eif you don't know how to do that!");
				return true;
			}
			
			// isInt above guarantees this parse cannot throw; a slot of 54 is turned away here.
			if (Integer.parseInt(args[3]) < 0 || Integer.parseInt(args[3]) > 53) {
				p.sendMessage(Main.prefix + " §eUse \u00A7f/editloc <Name [String]> <New Name [String]> <New Display [String]> <New Inventory Pos [Int max 53]>");
				p.sendMessage(Main.prefix + " §eUse \u00A7f/help editloc §eif you don't know how to do that!");
				return true;
			}
			
			int px = (int) Math.floor(p.getLocation().getX());
			int py = (int) Math.floor(p.getLocation().getY());
			int pz = (int) Math.floor(p.getLocation().getZ());
			
			// Only the name is given; display and slot are null and coordinates 0, the same form
			// the other commands use when asking whether a name exists.
			if (!Main.locExists(args[0], null, null, 0, 0, 0)) {
				p.sendMessage(Main.prefix + " §eUse \u00A7f/addloc <Name [String]> <Display Name [String]> <Inventory Pos [Int]>");
				return true;
			}
			
			Main.updateLoc(args[0], args[1], args[2], Integer.parseInt(args[3]), px, py, pz);
			// Unlike /addloc, the confirmation shows the block coordinates without the 0.5
			// offset, and colour codes written with & in the new name are rendered.
			p.sendMessage(Main.prefix + " §eSuccessful updated Location '§a" + args[0] + "§e' to '§a" + ChatColor.translateAlternateColorCodes('&', args[1]) + "§e' and set Inventory Position §a" + args[3] + " §eand set Location §a" + px + "§e, §a" + py + "§e, §a" + pz);
			
			return true;
		}
		
		
		
		return true;
	}

}
