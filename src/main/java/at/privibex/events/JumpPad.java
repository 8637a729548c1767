/*
 * Launches a player who steps on a gold pressure plate in Main.world forward along their look and
 * upward.
 */
package at.privibex.events;

import at.privibex.main.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class JumpPad implements Listener{
	
	@EventHandler
	public void onStep(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		
		if(e.getAction() == Action.PHYSICAL && e.getClickedBlock().getType() == Material.GOLD_PLATE && p.getWorld().equals(Main.world)){
			// Y is set after the doubling, so the lift is always 1: yaw 90 and pitch 0 give
			// direction -1, 0, 0, which becomes -2, 1, 0.
			p.setVelocity(p.getLocation().getDirection().multiply(2).setY(1));
		}
		
	}

}
