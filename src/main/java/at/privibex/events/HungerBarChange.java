/*
 * Cancels every food level change in every world, so the level JoinEvent sets never rises or
 * falls.
 */
package at.privibex.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class HungerBarChange implements Listener{

	@EventHandler
	public void onHungerbarChange(FoodLevelChangeEvent e) {
		
		e.setCancelled(true);
		
	}
}
