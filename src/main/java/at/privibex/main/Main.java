/*
 * Plugin entry point that keeps the state shared by the listeners and commands in static fields
 * and wraps the MySQL table of teleport locations. onEnable reads the config, registers the
 * listeners and command executors, then connects to MySQL and creates lobby_pos; the location
 * methods use mysql, so they work only after that. Each row holds a name, a display name, x, y, z,
 * an inventory slot and a material name, in the order getData returns them. Each method catches
 * its own query failures and turns them into null, false or a printed message.
 */
package at.privibex.main;

import at.privibex.cmds.CMD_addloc;
import at.privibex.cmds.CMD_build;
import at.privibex.cmds.CMD_editloc;
import at.privibex.cmds.CMD_help;
import at.privibex.cmds.CMD_locs;
import at.privibex.cmds.CMD_setitem;
import at.privibex.cmds.CMD_spawn;
import at.privibex.events.BuildBreak;
import at.privibex.events.DmgEvent;
import at.privibex.events.HungerBarChange;
import at.privibex.events.InteractEvent;
import at.privibex.events.InvClick;
import at.privibex.events.JoinEvent;
import at.privibex.events.JumpPad;
import at.privibex.mysql.MySQL;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Chat prefix with & codes already translated; getConf sets it.
	 */
	public static String prefix = null;
	/**
	 * Lobby world named by lobby.world; it is null until getConf runs, or when no loaded world has
	 * that name.
	 */
	public static World world = null;
	public static String fillitem = "stained_glass_pane";
	public static Integer fillmeta;
	/**
	 * Maps player name to whether building is allowed; BuildBreak cancels block changes while the
	 * value is false.
	 */
	public static HashMap<String, Boolean> build = new HashMap<>();
	
	/**
	 * Connection settings that getConf reads and onEnable passes to the MySQL constructor.
	 */
	String host;
	String user;
	String pw;
	String db;
	
	public static MySQL mysql;
	
    @Override
    public void onEnable() {
    	
    	// Players already online when the plugin is enabled get an entry only if they have
    	// lobby.build.
    	for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.hasPermission("lobby.build")) {
				build.put(p.getName(), false);
			}
		}
    	
        // loadConf must run first so the defaults exist when getConf reads them, and getConf must
        // run before the MySQL object below is built from host, user, pw and db.
        loadConf();
        getConf();
        
        getServer().getPluginManager().registerEvents(new JoinEvent(), this);
        getServer().getPluginManager().registerEvents(new InteractEvent(), this);
        getServer().getPluginManager().registerEvents(new InvClick(), this);
        getServer().getPluginManager().registerEvents(new JumpPad(), this);
        getServer().getPluginManager().registerEvents(new DmgEvent(), this);
        getServer().getPluginManager().registerEvents(new BuildBreak(), this);
        getServer().getPluginManager().registerEvents(new HungerBarChange(), this);
        
        getCommand("addloc").setExecutor(new CMD_addloc());
        getCommand("setitem").setExecutor(new CMD_setitem());
        getCommand("editloc").setExecutor(new CMD_editloc());
        getCommand("locs").setExecutor(new CMD_locs());
        getCommand("build").setExecutor(new CMD_build());
        getCommand("spawn").setExecutor(new CMD_spawn());
        getCommand("help").setExecutor(new CMD_help());
        
        mysql = new MySQL(host, user, pw, db);
		mysql.connect();			
		// The column order matches the indexes getData uses; imat may be NULL, which keeps a
		// location out of the teleporter menu.
		mysql.createTable("lobby_pos", "`name` VARCHAR(32) NOT NULL , "
				+ "`disp` VARCHAR(64) NOT NULL , "
				+ "`posx` DOUBLE NOT NULL , "
				+ "`posy` DOUBLE NOT NULL , "
				+ "`posz` DOUBLE NOT NULL , "
				+ "`invp` INT NOT NULL, "
				+ "`imat` VARCHAR(64) NULL DEFAULT NULL");
        
    }
    
    
    /**
     * copyDefaults adds only the keys that are missing and keeps values already set, and
     * saveConfig writes the result to disk.
     */
    public void loadConf() {
    	getConfig();
    	getConfig().addDefault("prefix", "&8[&aLobby&8]");
    	getConfig().addDefault("mysql.host", "localhost");
		getConfig().addDefault("mysql.user", "root");
		getConfig().addDefault("mysql.pass", "");
		getConfig().addDefault("mysql.base", "lobby");
		getConfig().addDefault("lobby.world", "world");
    	getConfig().options().copyDefaults(true);
    	saveConfig();
    }
    
    public void getConf() {
    	prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
    	fillitem = getConfig().getString("lobby.fill_item");
    	fillmeta = getConfig().getInt("lobby.fill_meta");
		host = getConfig().getString("mysql.host");
		user = getConfig().getString("mysql.user");
		pw = getConfig().getString("mysql.pass");
		db = getConfig().getString("mysql.base");
		world = getServer().getWorld(getConfig().getString("lobby.world"));
    }
    
    // escapes a value for use inside a single-quoted MySQL string literal
    private static String sqlEscape(String value) {
    	if (value == null) {
    		return null;
    	}
    	// Doubles each backslash and each single quote, so a\b'c becomes a\\b''c and stays inside
    	// the quoted literal.
    	return value.replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Returns every row's name in the order MySQL returns them, an empty list for an empty table,
     * or null if the query fails.
     */
    public static ArrayList<String> getLocs() {
		ArrayList<String> al = new  ArrayList<String>();
		try {
			ResultSet rs = mysql.getResult("SELECT `name` FROM lobby_pos");
			while (rs.next()) {
				al.add(rs.getString("name"));
			}
			return al;
		}catch (Exception e) {
			return null;
		}    	
    }
    
    /**
     * Looks up one row by exact name and returns its seven columns as strings, or null if no row
     * matches or the query fails. Numbers are turned into text by concatenation, so posx 10 gives
     * "10.0" and invp 13 gives "13".
     */
    public static String[] getData(String name) {
    	try {
    		ResultSet rs = mysql.getResult("SELECT * FROM lobby_pos WHERE name='"+sqlEscape(name)+"'");
    		if(rs.next()) {
    			String[] data = { 
    				rs.getString("name"), 
    				rs.getString("disp"),
    				""+rs.getDouble("posx"),
    				""+rs.getDouble("posy"),
    				""+rs.getDouble("posz"),
    				""+rs.getInt("invp"),
    				rs.getString("imat")
    			};
    			return data;
    		}else {
    			return null;
    		}
    	}catch (Exception e) {
    		return null;
    	}
    }
    
    /**
     * Returns true if any row already has this name, this display name, these exact coordinates or
     * this inventory slot, checked in that order with one query each; a failed query gives false.
     */
    public static boolean locExists(String name, String disp, Integer inv, double x, double y, double z) {
    	try {
    		ResultSet rs = mysql.getResult("SELECT * FROM lobby_pos WHERE name='"+sqlEscape(name)+"'");
			if (rs.next()) {return true;}
			rs = mysql.getResult("SELECT * FROM lobby_pos WHERE disp='"+sqlEscape(disp)+"'");
			if (rs.next()) {return true;}
			rs = mysql.getResult("SELECT * FROM lobby_pos WHERE posx="+x+" AND posy="+y+" AND posz="+z);
			if (rs.next()) {return true;}
			rs = mysql.getResult("SELECT * FROM lobby_pos WHERE invp="+inv);
			if (rs.next()) {return true;}
			return false;
    	}catch (Exception e) {
			return false;
		}
    	
    }
    
    /**
     * Inserts a row without imat, so that column stays NULL until materialLoc sets it; errors are
     * printed, not thrown.
     */
    public static void createLoc(String name, String disp, Integer inv, double x, double y, double z) {
    	try {
    		mysql.update("INSERT INTO `lobby_pos`(`name`, `disp`, `posx`, `posy`, `posz`, `invp`) VALUES (\'"+
    				sqlEscape(name)+"\',\'"+sqlEscape(disp)+"\',"+x+","+y+","+z+","+inv+")");
    	}catch (Exception e) {
    		System.out.println("ERROR: COULDN'T CREATE LOCATION \'" + name + "\' \n REASON: " + e);
    	}
    }
    
    /**
     * Sets the item material name of the row called name; if no row has that name, nothing
     * changes.
     */
    public static void materialLoc(String name, String mat) {
    	try {
    		mysql.update("UPDATE `lobby_pos` SET `imat`='"+sqlEscape(mat)+"' WHERE `name`='"+sqlEscape(name)+"'");
    	}catch (Exception e) {
    		System.out.println("ERROR: COULDN'T CREATE LOCATION \'" + name + "\' \n REASON: " + e);
    	}
    }
    
    /**
     * Rewrites every column except imat in the row named oname, which can rename it to name; the
     * error message shows the new name.
     */
    public static void updateLoc(String oname, String name, String disp, Integer inv, double x, double y, double z) {
    	try {
    		mysql.update("UPDATE `lobby_pos` SET name=\'" + sqlEscape(name) + "\',disp=\'" + sqlEscape(disp) + "\',posx=" + x +",posy=" + y + ",posz=" + z + ",invp=" + inv + " WHERE name=\'" + sqlEscape(oname) + "\'");
    	}catch (Exception e) {
    		System.out.println("ERROR: COULDN'T CREATE LOCATION \'" + name + "\' \n REASON: " + e);
    	}
    }
}
