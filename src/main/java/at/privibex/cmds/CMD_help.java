/*
 * Prints usage help for /addloc or /editloc to any sender, player or console, that holds
 * lobby.help; exactly one argument is required, otherwise a short usage line is sent.
 */
package at.privibex.cmds;

import at.privibex.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_help implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("help")) {
			if (!sender.hasPermission("lobby.help")) {
				sender.sendMessage(Main.prefix + " §cInsuffocient permission!");
				return true;
			}
			if (args.length != 1) {
				sender.sendMessage(Main.prefix + " §eUse §f/help <addloc|editloc>");
				return true;
			}
			
			// Only "addloc" (any case) selects the create text; every other single argument, not
			// just "editloc", falls through to the edit text.
			if (args[0].equalsIgnoreCase("addloc")) {
				// Each section is joined with newline characters into one message so chat shows
				// separate lines; the final "using /setitem" line is appended without Main.prefix.
				sender.sendMessage(Main.prefix + " §f/addloc <Name> <DisplayName> <InvPos> \n" + 
				Main.prefix + " §6Name: §eGive your location a name. \n" + Main.prefix +
				" §6DisplayName: §eSets the Display Name in the Teleporter \n" + Main.prefix + 
				" §6InvPos: §eSets the Position in the Teleporter (0-53) \n" + Main.prefix + 
				" §6The Location won't be shown in your Teleporter without \n" + "using §f/setitem <Name> <Item>§6!");
			} else {
				sender.sendMessage(Main.prefix + " §f/editloc <OldName> <NewName> <NewDisplayName> <NewInvPos> \n" +
				Main.prefix + " §6OldName: §eChoose the Location you want to edit! \n" +
				Main.prefix + " §6NewName: §eGive your location a name. \n" + Main.prefix +
				" §6DisplayName: §eSets the Display Name in the Teleporter \n" + Main.prefix + 
				" §6InvPos: §eSets the Position in the Teleporter (0-53) \n" + Main.prefix + 
				" §6The Location won't be shown in your Teleporter without \n" + "using §f/setitem <Name> <Item>§6!");
			}
		}
		
		
		return true;
	}

}
