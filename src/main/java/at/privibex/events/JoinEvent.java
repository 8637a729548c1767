/*
 * Prepares each joining player for the lobby. It turns building off for them in Main.build, clears
 * the 36 main inventory slots and the armor slots, and places the hotbar items whose names and
 * materials InteractEvent reacts to. Only operators and holders of lobby.silent get the TNT item.
 * Skull builds a player-head item for any owner name and supplies the friends item here.
 */
package at.privibex.events;

import at.privibex.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class JoinEvent implements Listener {
    
    /**
     * Builds a player head owned by skullOwner. A null displayName keeps the default name; any
     * other name is prefixed with the reset code.
     */
    public static ItemStack Skull(String skullOwner, String displayName, int quantity)
    {
        // The data value is the ordinal of SkullType.PLAYER, which picks the player-head variant
        // of SKULL_ITEM.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, quantity, (byte)SkullType.PLAYER.ordinal());
        // The meta comes from the item factory and is cast to SkullMeta, because setOwner is only
        // available there.
        SkullMeta skullMeta = (SkullMeta)Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
        skullMeta.setOwner(skullOwner);
        if(displayName != null)
            skullMeta.setDisplayName("§r" + displayName);
        skull.setItemMeta(skullMeta);
        return skull;
    }
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		// A fresh entry is made on every join, so BuildBreak finds a value for everyone who joined
		// while the plugin was enabled.
		Main.build.put(e.getPlayer().getName(), false);
		
		ItemStack teleporter = new ItemStack(Material.COMPASS, 1);
		ItemMeta tpmeta = teleporter.getItemMeta();
		tpmeta.setDisplayName("§e§lTeleporter");
		teleporter.setItemMeta(tpmeta);
		
		ItemStack lobby = new ItemStack(Material.NETHER_STAR, 1);
		ItemMeta lmeta = lobby.getItemMeta();
		lmeta.setDisplayName("§a§lLobby Switcher");
		lobby.setItemMeta(lmeta);
		
		ItemStack blazerod = new ItemStack(Material.BLAZE_ROD, 1);
		ItemMeta mblazerod = blazerod.getItemMeta();
		mblazerod.setDisplayName("§6§lHide/ Show Players");
		blazerod.setItemMeta(mblazerod);
		
		ItemStack tnt = new ItemStack(Material.TNT, 1);
		ItemMeta mtnt = tnt.getItemMeta();
		mtnt.setDisplayName("§c§lSilent Lobby");
		tnt.setItemMeta(mtnt);
		
		Player p = e.getPlayer();
		
		// Slots 0 to 35 cover the hotbar and the main inventory; armor is cleared separately
		// below.
		for(int i=0; i<36; i++){
			p.getInventory().setItem(i, new ItemStack(Material.AIR));
		}
		
		p.getInventory().setBoots(new ItemStack(Material.AIR));
		p.getInventory().setChestplate(new ItemStack(Material.AIR));
		p.getInventory().setHelmet(new ItemStack(Material.AIR));
		p.getInventory().setLeggings(new ItemStack(Material.AIR));
		
		// InteractEvent tells these items apart by name or material, not by the hotbar slot they
		// sit in.
		p.getInventory().setItem(0, teleporter);
		p.getInventory().setItem(6, lobby);
		p.getInventory().setItem(8, Skull(p.getName(), "§9§lFriends", 1));
		p.getInventory().setItem(2, blazerod);
		if(p.isOp() || p.hasPermission("lobby.silent")){
			p.getInventory().setItem(4, tnt);
		}
		p.setGameMode(GameMode.SURVIVAL);
        // A maximum of 1 health point is half a heart; DmgEvent cancels damage in the lobby world.
        p.setMaxHealth(1);
        p.setFoodLevel(20);

	}

}
