// Stand-in for Bukkit's EntityDamageEvent: here the entity is always a player.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

	public EntityDamageEvent(Player player) {
		super(player);
	}

	public Player getEntity() {
		return getPlayer();
	}
}
