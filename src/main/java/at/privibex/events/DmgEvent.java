/*
 * Cancels every kind of damage to any entity, player or not, while it stands in the configured
 * lobby world.
 */
package at.privibex.events;

import at.privibex.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DmgEvent implements Listener{
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		
		if(e.getEntity().getWorld() == Main.world){
			e.setCancelled(true);
		}
		
	}

}
