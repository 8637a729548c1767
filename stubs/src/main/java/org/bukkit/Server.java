// Stand-in for a Minecraft server: it loads the jars in plugins/ and takes console lines (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	final Set<String> ops = new HashSet<>();
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.console(line);
		}
	}

	// loads each jar in the folder: its plugin.yml names the main class and the commands
	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		Bukkit.server = this;
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			Map<String, Object> yml;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				yml = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
			plugin.init(this, new File(folder, (String) yml.get("name")), ((Map<String, Object>) yml.get("commands")).keySet());
			plugins.add(plugin);
			// Each plug-in is enabled right after it is loaded, and onLoad is never called, unlike
			// Bukkit, which loads every plug-in before enabling any.
			plugin.onEnable();
			System.out.println("Enabled " + yml.get("name"));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return "world".equals(name) ? world : null;
	}

	// one console line; an exception from the plug-in is printed and the server goes on
	public void console(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].startsWith("/")) {
				command(console, line.trim().substring(1));
			} else if (w[0].equals("join")) {
				Player p = new Player(w[1], new Location(world, 0.5, 64, 0.5));
				players.put(w[1], p);
				fire(new PlayerJoinEvent(p));
			} else if (w[0].equals("op")) {
				ops.add(w[1]);
			} else if (!players.containsKey(w[0])) {
				System.out.println("Unknown player or console line: " + line);
			} else {
				player(players.get(w[0]), w, line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void player(Player p, String[] w, String line) {
		if (w[1].startsWith("/")) {
			command(p, line.substring(line.indexOf('/') + 1));
			return;
		}
		switch (w[1]) {
		case "move":
			float yaw = w.length > 5 ? Float.parseFloat(w[5]) : 0, pitch = w.length > 6 ? Float.parseFloat(w[6]) : 0;
			p.location = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), yaw, pitch);
			break;
		case "hold":
			p.held = Integer.parseInt(w[2]);
			break;
		case "use":
			fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
			break;
		case "click":
			// a slot below 0, such as -999, is a click outside the window: no inventory is clicked
			Inventory inv = Integer.parseInt(w[2]) < 0 ? null : p.open != null ? p.open : p.getInventory();
			fire(new InventoryClickEvent(p, inv, inv == null ? null : inv.getItem(Integer.parseInt(w[2]))));
			break;
		case "step":
			fire(new PlayerInteractEvent(p, Action.PHYSICAL, new Block(Material.GOLD_PLATE)));
			break;
		case "inv":
			p.getInventory().print(p);
			break;
		case "break":
			fire(new BlockBreakEvent(p));
			break;
		case "place":
			fire(new BlockPlaceEvent(p));
			break;
		case "drop":
			fire(new PlayerDropItemEvent(p));
			break;
		case "hurt":
			fire(new EntityDamageEvent(p));
			break;
		case "hunger":
			fire(new FoodLevelChangeEvent(p));
			break;
		default:
			System.out.println("Unknown player line: " + line);
		}
	}

	private void command(CommandSender sender, String text) {
		String[] w = text.trim().split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand cmd = plugin.getCommand(w[0]);
			if (cmd != null) {
				// The executor's boolean result is dropped here, while Bukkit sends the command's
				// usage line from plugin.yml when the executor returns false.
				cmd.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	private void fire(Event e) {
		pluginManager.callEvent(e);
		System.out.println(e.getClass().getSimpleName() + (e.isCancelled() ? " cancelled" : " not cancelled"));
	}
}
