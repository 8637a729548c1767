/*
 * Drives the built Lobby plug-in end to end. Before all tests, setUp copies target/Lobby.jar and a
 * config holding only the database credentials into a shared temporary plugins folder. Each test
 * then starts org.bukkit.Server on that folder and feeds it console lines through run, which
 * returns everything printed. Assertions compare that text, which holds each player's messages
 * tagged with their name and a cancelled or not cancelled line per event. They also read the
 * lobby_pos table directly over a separate JDBC connection to a MySQL database on localhost.
 */
package at.privibex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in server with target/Lobby.jar in its plugins/ against the lobby database.
class LobbyTest {

	/**
	 * The translated config prefix '&8[&aLobby&8]' followed by the space that each plug-in message
	 * puts after Main.prefix.
	 */
	static final String P = "§8[§aLobby§8] ";
	@TempDir
	static Path dir;
	static Connection db;
	/**
	 * Null until the first run call; JUnit makes a new instance for each test, so each test starts
	 * its own server.
	 */
	Server server;
	String enable;

	@BeforeAll
	static void setUp() throws Exception {
		Files.createDirectories(dir.resolve("plugins/Lobby"));
		// Files.copy throws if the jar has not been built into target first.
		Files.copy(new File("target/Lobby.jar").toPath(), dir.resolve("plugins/Lobby.jar"));
		// Only the credentials are written; enablesWithConfigTableAndCommands expects the plug-in
		// to append host, base, prefix and lobby.world and keep these two.
		Files.write(dir.resolve("plugins/Lobby/config.yml"), "mysql:\n  user: lobby\n  pass: lobby\n".getBytes());
		db = DriverManager.getConnection("jdbc:mysql://localhost:3306/lobby", "lobby", "lobby");
		// Dropped once, so the first server start must create the table; later starts find it
		// already there.
		db.createStatement().executeUpdate("DROP TABLE IF EXISTS lobby_pos");
	}

	@BeforeEach
	void start() throws Exception {
		enable = run();
		// The DELETE comes after the start because, in the first test, the table exists only once
		// the plug-in has created it.
		db.createStatement().executeUpdate("DELETE FROM lobby_pos");
	}

	// what the console lines print, errors included; the first call starts the server
	String run(String... lines) throws Exception {
		// Both streams are redirected, so stack traces that Server.console prints on errors end up
		// in the returned text.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		// Errors share the same PrintStream as output, which keeps their lines in the order they
		// were printed.
		System.setErr(System.out);
		try {
			if (server == null) {
				// Created inside the redirection so that its enable messages are captured too.
				server = new Server(dir.resolve("plugins").toFile());
			}
			for (String line : lines) {
				server.console(line);
			}
		} finally {
			// Restored in finally because the Server constructor can throw, and the runner must
			// not keep writing into the buffer.
			System.setOut(out);
			System.setErr(err);
		}
		return buf.toString("UTF-8");
	}

	@Test
	void enablesWithConfigTableAndCommands() throws Exception {
		assertTrue(enable.contains("[MySQL] Connected to localhost/lobby") && enable.contains("Enabled Lobby"), enable);
		String config = new String(Files.readAllBytes(dir.resolve("plugins/Lobby/config.yml")), StandardCharsets.UTF_8);
		// The defaults come after the two keys from setUp, and SnakeYAML quotes the prefix because
		// a plain YAML value cannot start with &.
		assertEquals("mysql:\n  user: lobby\n  pass: lobby\n  host: localhost\n  base: lobby\nprefix: '&8[&aLobby&8]'\nlobby:\n  world: world\n", config);
		// next() is true only if the lobby database has a table named lobby_pos.
		assertTrue(db.getMetaData().getTables("lobby", null, "lobby_pos", null).next());
		for (String cmd : new String[] { "addloc", "setitem", "editloc", "locs", "build", "spawn", "help" }) {
			// The console sends each command without arguments; every reply, whether usage or the
			// player-only refusal, starts with the prefix.
			assertTrue(run("/" + cmd).startsWith(P), cmd);
		}
		// A name that no plugin.yml lists gets Server.command's fixed reply.
		assertEquals("Unknown command. Type \"/help\" for help.\n", run("/nope"));
	}

	@Test
	void joinGivesTheLobbyHotbar() throws Exception {
		// op comes before join, so the hotbar is built for an operator.
		String op = run("op Olga", "join Olga", "Olga inv");
		assertTrue(op.endsWith("[Olga] 0: COMPASS \"§e§lTeleporter\"\n[Olga] 2: BLAZE_ROD \"§6§lHide/ Show Players\"\n[Olga] 4: TNT \"§c§lSilent Lobby\"\n"
				+ "[Olga] 6: NETHER_STAR \"§a§lLobby Switcher\"\n[Olga] 8: SKULL_ITEM:3 \"§r§9§lFriends\" of Olga\n"), op);
		assertTrue(op.contains("[Olga] game mode SURVIVAL\n[Olga] max health 1.0\n[Olga] food level 20\n"), op);
		String guest = run("join Paul", "Paul inv");
		// Paul is not op: he still gets the blaze rod, but the TNT item is left out.
		assertTrue(guest.contains("[Paul] 2: BLAZE_ROD") && !guest.contains("TNT"), guest);
	}

	@Test
	void hideShowPlayers() throws Exception {
		// Slot 2 holds the blaze rod; with Anna alone, using it only reports that no one is
		// online.
		assertTrue(run("join Anna", "Anna hold 2", "Anna use").contains("[Anna] " + P + "§eCan't hide/show players. No one's online."));
		// Two uses in one capture: the first hides Ben and the second shows him again.
		String out = run("join Ben", "Anna use", "Anna use");
		assertTrue(out.contains("[Anna] hides Ben\n[Anna] " + P + "§eAll players are now §cinvisible§e.\n"), out);
		assertTrue(out.contains("[Anna] shows Ben\n[Anna] " + P + "§eAll players are now §cvisible§e.\n"), out);
	}

	@Test
	void comingSoonItems() throws Exception {
		run("op Carl", "join Carl");
		// Slots 4, 6 and 8 hold the TNT, nether star and skull, which only an operator gets.
		for (String slot : new String[] { "4", "6", "8" }) {
			assertTrue(run("Carl hold " + slot, "Carl use").startsWith("[Carl] " + P + "§aComing soon! :)"), slot);
		}
	}

	@Test
	void lobbyProtectionCancelsEvents() throws Exception {
		// Slot 0 of the own inventory is cancelled, while -999 has no clicked inventory and
		// passes; replaceAll cuts everything up to the join event's line.
		assertEquals("EntityDamageEvent cancelled\nFoodLevelChangeEvent cancelled\nPlayerDropItemEvent cancelled\nInventoryClickEvent cancelled\nInventoryClickEvent not cancelled\n",
				run("join Dana", "Dana hurt", "Dana hunger", "Dana drop", "Dana click 0", "Dana click -999").replaceAll("(?s).*PlayerJoinEvent not cancelled\n", ""));
	}

	@Test
	void helpTextsAndPermission() throws Exception {
		assertTrue(run("/help addloc").startsWith(P + "§f/addloc <Name> <DisplayName> <InvPos> \n"));
		assertTrue(run("/help editloc").startsWith(P + "§f/editloc <OldName> <NewName> <NewDisplayName> <NewInvPos> \n"));
		// Two arguments match no help topic, so only the short usage comes back.
		assertEquals(P + "§eUse §f/help <addloc|editloc>\n", run("/help a b"));
		// Eve is not op; the cut text before 'not cancelled' is the join output.
		assertEquals("[Eve] " + P + "§cInsuffocient permission!\n", run("join Eve", "Eve /help addloc").replaceAll("(?s).*not cancelled\n", ""));
	}

	@Test
	void addlocStoresTheBlockPosition() throws Exception {
		// 12.9 70 -3.7 is stored as block 12, 70, -4, and the message shows its centre: 12.5,
		// 70.5, -3.5.
		String out = run("op Finn", "join Finn", "Finn move 12.9 70 -3.7", "Finn /addloc pvp &cPvP 20");
		assertTrue(out.endsWith("[Finn] " + P + "§eSuccessful created Location '§apvp§e' (§a§cPvP§e) at Inventory Position §a20 §eat Location §a12.5§e, §a70.5§e, §a-3.5\n"), out);
		ResultSet rs = db.createStatement().executeQuery("SELECT * FROM lobby_pos");
		assertTrue(rs.next());
		// The display name is stored with its raw & code, and the seventh column, imat, stays null
		// until /setitem.
		assertEquals("pvp &cPvP 12.0 70.0 -4.0 20 null", rs.getString(1) + " " + rs.getString(2) + " " + rs.getDouble(3) + " " + rs.getDouble(4) + " " + rs.getDouble(5) + " " + rs.getInt(6) + " " + rs.getString(7));
	}

	@Test
	void addlocRefusals() throws Exception {
		String usage = P + "§eUse §f/addloc <Name [String]> <Display Name [String]> <Inventory Pos [Int max 53]>\n[Gus] " + P + "§eUse §f/help addloc §eif you don't know how to do that!\n";
		String taken = "[Gus] " + P + "§eUse §f/editloc <Name [String]> <New Name [String]> <New Display [String]> <New Inventory Pos [Int]>\n";
		// The console is refused before any argument is checked.
		assertEquals(P + "§cThat command is Player-only!\n", run("/addloc a b 1"));
		run("join Hal", "op Gus", "join Gus", "Gus move 5 60 5", "Gus /addloc a A 1");
		assertEquals("[Hal] " + P + "§cInsuffocient permission!\n", run("Hal /addloc b B 2"));
		// Two arguments, four arguments, a non-number, and 54 (over the stated maximum of 53) each
		// get the same two-line usage.
		for (String args : new String[] { "b B", "b B 2 x", "b B x", "b B 54" }) {
			assertEquals("[Gus] " + usage, run("Gus /addloc " + args), args);
		}
		// These reuse, in turn, a's name, its display name, and its block at 5 60 5, so each is
		// refused with the editloc hint.
		assertEquals(taken + taken + taken, run("Gus /addloc a B 2", "Gus /addloc b A 2", "Gus /addloc b B 2"));
		// A new block but a's inventory position 1 is refused as well.
		assertEquals(taken, run("Gus move 6 60 6", "Gus /addloc b B 1"));
		assertEquals(1, count());
	}

	@Test
	void editlocRenamesAndMoves() throws Exception {
		run("op Ida", "join Ida", "Ida /addloc a A 1", "Ida move -7.5 65 8.2");
		assertEquals("[Ida] " + P + "§eUse §f/addloc <Name [String]> <Display Name [String]> <Inventory Pos [Int]>\n", run("Ida /editloc x y Y 2"));
		// -7.5 65 8.2 floors to -8, 65, 8; this message prints whole numbers, with no +0.5 centre.
		assertEquals("[Ida] " + P + "§eSuccessful updated Location '§aa§e' to '§ab§e' and set Inventory Position §a2 §eand set Location §a-8§e, §a65§e, §a8\n", run("Ida /editloc a b &bB 2"));
		ResultSet rs = db.createStatement().executeQuery("SELECT * FROM lobby_pos");
		assertTrue(rs.next());
		assertEquals("b &bB -8.0 65.0 8.0 2", rs.getString(1) + " " + rs.getString(2) + " " + rs.getDouble(3) + " " + rs.getDouble(4) + " " + rs.getDouble(5) + " " + rs.getInt(6));
	}

	@Test
	void setitemSetsTheMaterial() throws Exception {
		run("op Jan", "join Jan", "Jan /addloc a A 1");
		assertEquals("[Jan] " + P + "§eUpdated Material from §aa §eto §adiamond§e!\n", run("Jan /setitem a diamond"));
		// stone is refused because the Material enum these tests run with has no STONE.
		assertTrue(run("Jan /setitem a stone").startsWith("[Jan] " + P + "§eThat is not a material!\n"));
		assertEquals("[Jan] " + P + "§eThat location doesn't exist!\n", run("Jan /setitem x diamond"));
		ResultSet rs = db.createStatement().executeQuery("SELECT imat FROM lobby_pos");
		assertTrue(rs.next());
		assertEquals("diamond", rs.getString(1));
	}

	@Test
	void locsListsEveryName() throws Exception {
		run("op Kim", "join Kim", "Kim /addloc a A 1", "Kim move 3 60 3", "Kim /addloc b B 2", "join Lea");
		// The console may list without op; rows come in insertion order with a counter starting at
		// 1.
		assertEquals(P + "§eList of all Locations: (§a2§e)\n§7> §e1: §aa\n§7> §e2: §ab\n" + P + "§eEnd of list.\n", run("/locs"));
		assertEquals("[Lea] " + P + "§cInsuffocient permission!\n", run("Lea /locs"));
	}

	@Test
	void spawnTeleports() throws Exception {
		assertEquals("[Max] " + P + "§eSpawn wasn't set yet!\n", run("join Max", "Max /spawn").replaceAll("(?s).*not cancelled\n", ""));
		// A location named spawn serves as the spawn; Max moves away afterwards, so the teleport
		// shows in the output.
		run("op Max", "Max move 20 80 30 90 0", "Max /addloc spawn Spawn 0", "Max move 1 1 1");
		assertEquals("[Max] teleported to 20.0 80.0 30.0\n[Max] " + P + "§eYou are now at the spawn!\n", run("Max /spawn"));
	}

	@Test
	void teleporterOpensAndTeleports() throws Exception {
		// pvp gets slot 22 and a diamond; hidden gets slot 5 and no material.
		run("op Ned", "join Ned", "Ned move 9 70 9", "Ned /addloc pvp &cPvP 22", "Ned /setitem pvp diamond", "Ned move 3 60 3", "Ned /addloc hidden H 5");
		String open = run("Ned hold 0", "Ned use");
		assertTrue(open.startsWith("[Ned] opens inventory §eTeleporter\n[Ned] 0: STAINED_GLASS_PANE:7 \" \"\n"), open);
		// Slot 5 still shows a grey pane, so a location with no material set shows no item of its
		// own.
		assertTrue(open.contains("[Ned] 5: STAINED_GLASS_PANE:7 \" \"\n") && open.contains("[Ned] 22: DIAMOND \"§cPvP\"\n[Ned] 23: STAINED"), open);
		// Clicking the diamond teleports Ned to pvp's stored block 9, 70, 9 and cancels the click.
		assertTrue(run("Ned click 22").contains("[Ned] teleported to 9.0 70.0 9.0\nInventoryClickEvent cancelled\n"));
		assertEquals("InventoryClickEvent cancelled\n", run("Ned click 23"));
	}

	@Test
	void buildModeToggles() throws Exception {
		run("op Ole", "join Ole", "join Pia");
		// Even an operator starts with build mode off, so both events are cancelled.
		assertEquals("BlockBreakEvent cancelled\nBlockPlaceEvent cancelled\n", run("Ole break", "Ole place"));
		assertEquals("[Ole] " + P + "§eBuild mode is now §aon§e.\nBlockBreakEvent not cancelled\nBlockPlaceEvent not cancelled\n", run("Ole /build", "Ole break", "Ole place"));
		assertEquals("[Ole] " + P + "§eBuild mode is now §coff§e.\nBlockBreakEvent cancelled\n", run("Ole /build", "Ole break"));
		// Pia lacks lobby.build, so her toggle is refused and breaking stays cancelled.
		assertEquals("[Pia] " + P + "§cInsuffocient permission!\nBlockBreakEvent cancelled\n", run("Pia /build", "Pia break"));
	}

	@Test
	void jumpPadLaunchesAlongTheLook() throws Exception {
		// The pad launches the player but leaves the step event itself uncancelled.
		assertEquals("[Quin] velocity -2.00 1.00 0.00\nPlayerInteractEvent not cancelled\n", run("join Quin", "Quin move 0 64 0 90 0", "Quin step").replaceAll("(?s).*PlayerJoinEvent not cancelled\n", ""));
	}

	/**
	 * Counts rows through the test's own connection, not the plug-in's.
	 */
	int count() throws Exception {
		ResultSet rs = db.createStatement().executeQuery("SELECT COUNT(*) FROM lobby_pos");
		rs.next();
		return rs.getInt(1);
	}
}
