/*
 * Teleports a player to the location stored under the name "spawn", read through Main.getData and
 * placed in Main.world.
 */
package at.privibex.cmds;

import at.privibex.main.Main;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_spawn implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(Main.prefix + " §cThat command is Player-only!");
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("spawn")) {
			Player p = (Player) sender;
			
			if (!Main.locExists("spawn", null, null, 0, 0, 0)) {
				p.sendMessage(Main.prefix + " §eSpawn wasn't set yet!");
				return true;
			}
			
			// Indexes 2 to 4 of the stored record are taken as X, Y and Z; Double.parseDouble
			// throws if one of them is not numeric.
			String[] spawn = Main.getData("spawn");
			double x = Double.parseDouble(spawn[2]);
			double y = Double.parseDouble(spawn[3]);
			double z = Double.parseDouble(spawn[4]);
			World w = Main.world;
			
			// The four-argument Location leaves yaw and pitch at 0, so the player's facing is
			// reset on arrival.
			p.teleport(new Location(w, x, y, z));
			p.sendMessage(Main.prefix + " §eYou are now at the spawn!");
			
		}
		return true;
	}

}
