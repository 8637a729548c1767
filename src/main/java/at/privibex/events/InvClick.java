/*
 * Makes the lobby inventories read-only and turns clicks in the teleporter menu into teleports. A
 * click in an inventory with the menu's title is cancelled, and the clicked item's display name is
 * compared with each stored location's translated display name. On a match, the player is
 * teleported to that row's coordinates, but only if they are in the lobby world. Clicks in the
 * player's own inventory and all item drops are cancelled as well.
 */
package at.privibex.events;

import at.privibex.main.Main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InvClick implements Listener{
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		
		Inventory inv = e.getClickedInventory();
		
		Player p = (Player) e.getWhoClicked();
		
		ItemStack clicked = e.getCurrentItem();
		
		// This is the title InteractEvent gives the menu it opens.
		if(inv != null && inv.getName().equalsIgnoreCase("§eTeleporter")){
			e.setCancelled(true);
			ArrayList<String> locs = Main.getLocs();
			
			for (int i = 0; i < locs.size(); i++) {
				
				String[] item = Main.getData(locs.get(i));
				// The display name is the only link between a menu item and a row; locExists keeps
				// display names unique when rows are created.
				if(clicked.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', item[1]))){
					System.out.println("gotcha");
					// Indexes 2 to 4 hold posx, posy and posz as getData formats them, for example
					// "12.5".
					double x = Double.parseDouble(item[2]);
					double y = Double.parseDouble(item[3]);
					double z = Double.parseDouble(item[4]);
					if(Main.world.equals(p.getWorld())){
						System.out.println("lul");
						Location loc = new Location(Main.world, x, y, z);
						p.teleport(loc);
					}
				}				
			}
			
		}
		
		// This also locks the hotbar items that JoinEvent places in the player's inventory.
		if(p.getInventory() == inv){
			e.setCancelled(true);
		}	
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		e.setCancelled(true);
	}
}
