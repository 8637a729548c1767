// Stand-in for Bukkit's Player: what its client would show is printed on the console with its name.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<Player> hidden = new HashSet<>();
	public Location location;
	public int held;
	public Inventory open;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public void show(String text) {
		System.out.println("[" + name + "] " + text);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(held);
	}

	public boolean isOp() {
		return Bukkit.isOp(name);
	}

	// nodes that no plug-in grants: an operator holds them all
	public boolean hasPermission(String node) {
		return isOp();
	}

	public void sendMessage(String message) {
		show(message);
	}

	/**
	 * This returns nothing, while Bukkit's openInventory returns the InventoryView it opens.
	 */
	public void openInventory(Inventory inv) {
		open = inv;
		show("opens inventory " + inv.getName());
		inv.print(this);
	}

	/**
	 * This returns nothing, while Bukkit's teleport returns whether the teleport went through.
	 */
	public void teleport(Location to) {
		location = to;
		show("teleported to " + to);
	}

	public boolean canSee(Player other) {
		return !hidden.contains(other);
	}

	public void hidePlayer(Player other) {
		hidden.add(other);
		show("hides " + other.getName());
	}

	public void showPlayer(Player other) {
		hidden.remove(other);
		show("shows " + other.getName());
	}

	public void setGameMode(GameMode mode) {
		show("game mode " + mode);
	}

	public void setMaxHealth(double health) {
		show("max health " + health);
	}

	public void setFoodLevel(int level) {
		show("food level " + level);
	}

	/**
	 * This only prints the vector; Bukkit would push the player along it.
	 */
	public void setVelocity(Vector velocity) {
		show("velocity " + velocity);
	}
}
