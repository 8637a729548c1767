/*
 * Handles /addloc for players: it checks permission lobby.add and three arguments (name, display
 * name, inventory slot), takes the player's block coordinates and passes them to Main.createLoc
 * unless Main.locExists already reports a match. Each failed check sends usage text and ends the
 * command, so the order of checks decides which message the player sees.
 */
package at.privibex.cmds;

import at.privibex.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_addloc implements CommandExecutor {
	
	/**
	 * Returns true only if Integer.parseInt succeeds, so "12" passes while "12a", "" or a value
	 * beyond int range such as "3000000000" fail; onCommand relies on this before parsing args[2]
	 * itself.
	 */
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
		
		// The sender check comes before the command name is looked at, so a console always gets
		// the Player-only reply here.
		if (!(sender instanceof Player)) {
			sender.sendMessage(Main.prefix + " §cThat command is Player-only!");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("addloc")) {
			
			Player p = (Player) sender;
			
			if (!p.hasPermission("lobby.add")) {
				p.sendMessage(Main.prefix + " §cInsuffocient permission!");
				return true;
			}
			
			if (args.length != 3) {
				p.sendMessage(Main.prefix + " §eUse \u00A7f/addloc <Name [String]> <Display Name [String]> <Inventory Pos [Int max 53]>");
				p.sendMessage(Main.prefix + " §eUse \u00A7f/help addloc §eif you don't know how to do that!");
				return true;
			}
			
			if (!isInt(args[2])) {
				p.sendMessage(Main.prefix + " §eUse \u00A7f/addloc <Name [String]> <Display Name [String]> <Inventory Pos [Int max 53]>");
				p.sendMessage(Main.prefix + " §eUse \u00A7f/help addloc §eif you don't know how to do that!");
				return true;
			}
			
			// 53 is the last slot of a six-row, 54-slot inventory (0 to 53).
			if (Integer.parseInt(args[2]) < 0 || Integer.parseInt(args[2]) > 53) {
				p.sendMessage(Main.prefix + " §eUse \u00A7f/addloc <Name [String]> <Display Name [String]> <Inventory Pos [Int max 53]>");
				p.sendMessage(Main.prefix + " §eUse \u00A7f/help addloc §eif you don't know how to do that!");
				return true;
			}
			
			// Rounding down gives the block, so an X of 12.9 stores 12 and -3.7 stores -4; the
			// reply then shows these plus 0.5, e.g. 12.5.
			int px = (int) Math.floor(p.getLocation().getX());
			int py = (int) Math.floor(p.getLocation().getY());
			int pz = (int) Math.floor(p.getLocation().getZ());
			
			if (Main.locExists(args[0], args[1], Integer.parseInt(args[2]), px, py, pz)) {
				p.sendMessage(Main.prefix + " §eUse \u00A7f/editloc <Name [String]> <New Name [String]> <New Display [String]> <New Inventory Pos [Int]>");
				return true;
			}
			
			Main.createLoc(args[0], args[1], Integer.parseInt(args[2]), px, py, pz);
			p.sendMessage(Main.prefix + " §eSuccessful created Location '§a" + args[0] + "§e' (§a" + ChatColor.translateAlternateColorCodes('&', args[1]) + "§e) at Inventory Position §a" + args[2] + " §eat Location §a" + (px + 0.5) + "§e, §a" + (py + 0.5) + "§e, §a" + (pz + 0.5));
			
			return true;
		}
		
		
		
		return true;
	}

}
