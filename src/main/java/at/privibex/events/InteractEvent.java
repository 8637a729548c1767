/*
 * Handles right-clicks with the hotbar items that JoinEvent hands out, and only while the player
 * is in the configured lobby world. The held item is matched first by display name (teleporter,
 * lobby switcher) and then by material (skull, TNT, blaze rod); the first match wins and the
 * method returns. The teleporter builds a 54-slot menu from the location rows read through
 * Main.getLocs and Main.getData, and InvClick reads that menu back by display name. The blaze rod
 * flips, for this player only, the visibility of each other online player.
 */
package at.privibex.events;

import at.privibex.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InteractEvent implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			try {
				// The compared text includes the color codes, so it must equal the exact name
				// JoinEvent gives the compass; renaming the item there needs the same change here.
				if (p.getItemInHand().hasItemMeta() && "§e§lTeleporter"
						.equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())
						&& p.getWorld().equals(Main.world)) {

					Material fillmat = Material.STAINED_GLASS_PANE;

					Inventory teleporter = Bukkit.createInventory(null, 54, "§eTeleporter");
					ItemStack fillitems = new ItemStack(fillmat, 1);
					// Every slot starts as this pane with a one-space name, so slots without a
					// location show as blank filler.
					fillitems.setDurability((short) 7);
					ItemMeta fillmeta = fillitems.getItemMeta();
					fillmeta.setDisplayName(" ");
					fillitems.setItemMeta(fillmeta);
					// All 54 slots are filled first, and the location items below then overwrite
					// their own slots.
					for (int i = 0; i < 54; i++) {
						teleporter.setItem(i, fillitems);
					}

					ArrayList<String> locs = Main.getLocs();
					
					for (int i = 0; i < locs.size(); i++) {

						// getData returns name, display name, x, y, z, inventory slot and material
						// name at indexes 0 to 6, all as strings.
						String[] item = Main.getData(locs.get(i));
						// Rows whose imat column is still NULL (materialLoc not yet run) get no
						// item, so they do not appear in the menu.
						if(item[6] != null){
							
							ItemStack is = new ItemStack(Bukkit.getUnsafe().getMaterialFromInternalName(item[6]));
							ItemMeta im = is.getItemMeta();
							im.setDisplayName(ChatColor.translateAlternateColorCodes('&', item[1]));
							is.setItemMeta(im);
							// item[5] is the invp column as text, for example "13", so this item
							// replaces the filler in slot 13; its display name is what InvClick
							// matches to find the target row.
							teleporter.setItem(Integer.parseInt(item[5]), is);													
						}
					}

					p.openInventory(teleporter);
					return;
				} else if (p.getItemInHand().hasItemMeta() && "§a§lLobby Switcher"
						.equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())
						&& p.getWorld().equals(Main.world)) {
					p.sendMessage(Main.prefix + " §aComing soon! :)");
					return;
				} else if (p.getItemInHand().getType()
						.equals(Material.SKULL_ITEM)
						&& p.getWorld().equals(Main.world)) {
					p.sendMessage(Main.prefix + " §aComing soon! :)");
					return;
				} else if (p.getItemInHand().getType()
						.equals(Material.TNT)
						&& p.getWorld().equals(Main.world)) {
					p.sendMessage(Main.prefix + " §aComing soon! :)");
					return;
				} else if (p.getItemInHand().getType()
						.equals(Material.BLAZE_ROD)
						&& p.getWorld().equals(Main.world)) {
					// At least one other player must be online; otherwise the player only gets the
					// message below.
					if(Bukkit.getOnlinePlayers().size() > 1){
						// number of other players; the message is sent once all of them were toggled
						int i = Bukkit.getOnlinePlayers().size();
						int j = 0;
						i = i-1;
						// Each other player is flipped on their own: visible players are hidden
						// and hidden ones are shown. With 3 players online, i is 2, so the message
						// comes after the second flip and names the state of that last flip.
						for(Player h : Bukkit.getOnlinePlayers()){
							if(p.canSee(h) && h.getName() != p.getName()){
								p.hidePlayer(h);
								j++;
								if(j == i){
									p.sendMessage(Main.prefix + " §eAll players are now §cinvisible§e.");
								}
							} else if(!p.canSee(h) && (h.getName() != p.getName())) {
								p.showPlayer(h);
								j++;
								if(j == i){
									p.sendMessage(Main.prefix + " §eAll players are now §cvisible§e.");
								}
							}
						}
						return;
					} else {
						p.sendMessage(Main.prefix + " §eCan't hide/show players. No one's online.");
					}
				}
			} catch (Exception error) {
				// Any exception while building the menu or flipping visibility is printed, and the
				// click has no further effect.
				error.printStackTrace();
			}
		}
	}

}
