/*
 * Cancels block breaking and placing for any player whose entry in the shared Main.build map is
 * false; both handlers look the player up by name in the same way.
 */
package at.privibex.events;

import at.privibex.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BuildBreak implements Listener{
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		
		// JoinEvent stores false here on every join, so building stays off until that entry holds
		// true.
		if(!Main.build.get(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		
		if(!Main.build.get(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
		
	}

}
