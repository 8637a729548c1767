/*
 * Switches build mode for a player holding lobby.build: it flips the player's entry in Main.build,
 * which BuildBreak reads before it lets a block be broken or placed.
 */
package at.privibex.cmds;

import at.privibex.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_build implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(Main.prefix + " §cThat command is Player-only!");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("build")) {
			Player p = (Player) sender;
			
			if (!p.hasPermission("lobby.build")) {
				p.sendMessage(Main.prefix + " §cInsuffocient permission!");
				return true;
			}
			
			boolean build = !Main.build.get(p.getName());
			Main.build.put(p.getName(), build);
			p.sendMessage(Main.prefix + (build ? " §eBuild mode is now §aon§e." : " §eBuild mode is now §coff§e."));
		}
		return true;
	}

}
