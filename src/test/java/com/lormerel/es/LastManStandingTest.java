/*
 * Runs the plug-in end to end on a test server driven by console lines such as cmd, move, give,
 * wait, die, respawn, quit and connect, then checks what players were sent, where they stand, what
 * they hold, and the shared GameState. Before each test, load makes a fresh server over a new
 * JUnit temporary folder, connects Ann as operator, records the event spawn at arena 10 70 -5 and
 * moves her back to world 0 64 0. Expected texts are read from the plug-in's config through text,
 * so the tests follow edits to the messages.
 */
package com.lormerel.es;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lormerel.es.cmds.LMSStart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Each test loads the plug-in through the stand-in host and plays it as a person would at its console. */
class LastManStandingTest {

	/**
	 * JUnit gives each test a new empty folder, used as the data folder, so config.yml and
	 * locations.yml start absent every time.
	 */
	@TempDir
	File folder;
	StandInServer server;
	Main plugin;
	Player ann;

	@BeforeEach
	void load() throws Exception {
		server = new StandInServer();
		plugin = (Main) server.load(folder);
		ann = server.connect("Ann");
		// Ann must be op before /lms setspawn, which records where she stands, arena 10 70 -5;
		// moving her away afterwards lets later location checks tell a teleport from staying put.
		run("op Ann", "move Ann arena 10 70 -5", "cmd Ann /lms setspawn", "move Ann world 0 64 0");
	}

	private void run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
	}

	private String text(String key) {
		// The & codes in config.yml become §, so a message read here can be compared with what a
		// player actually received.
		return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(key));
	}

	private static String last(Player p) {
		// Throws IndexOutOfBoundsException when the player has received no message yet.
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	/** Connects NAME holding 3 stone at world 3 64 3, and has NAME type /lms join. */
	private Player join(String name) {
		Player p = server.connect(name);
		// The 3 stone in slot 0 and the spot world 3 64 3 are what assertRestored expects back
		// later; /lms join is typed even when no event is open, which
		// joinSavesItemsGivesTheKitAndSendsToSpawn relies on.
		run("give " + name + " stone 3", "move " + name + " world 3 64 3", "cmd " + name + " /lms join");
		return p;
	}

	private static void assertRestored(Player p) {
		// Slot 1 and the helmet slot, armour index 3, must be empty, so no kit item may remain
		// after the restore.
		assertEquals("world 3.0 64.0 3.0", p.getLocation().toString());
		assertEquals("STONE x3", p.getInventory().getContents()[0].toString());
		assertNull(p.getInventory().getContents()[1]);
		assertNull(p.getInventory().getArmorContents()[3]);
	}

	private void startGame() {
		// Sixty waits carry the countdown from COOLDOWN to GAME;
		// startgameCountsDownToTheGameEachEvent shows that 59 are not enough.
		run("cmd Ann /lms startgame", "wait 60");
		assertTrue(GameState.isState(GameState.GAME));
	}

	@Test
	void enablingRegistersLmsAndWritesEveryConfigKey() {
		// Loading alone leaves the state at STOP and no one in the event.
		assertTrue(GameState.isState(GameState.STOP));
		run("cmd Ann /lms size");
		assertEquals("Tiene: 0", last(ann));
		YamlConfiguration written = YamlConfiguration.loadConfiguration(new File(folder, "config.yml"));
		// Every message key must be present in the written config.yml, so enabling has to save the
		// defaults into the data folder.
		for (String key : new String[] {"HelpMenu", "HelpMenu1", "HelpMenu2", "HelpMenu3", "HelpMenu4", "HelpMenu5", "HelpMenu6", "HelpMenu7",
				"StartEvent.BroadCast", "StartEvent.Iniciated", "StartEvent.GameStarting", "SecondMsg", "JoinEvent", "AlreadyInEvent", "NoEvent",
				"LeaveEvent", "NoJoined", "GameStarted", "SpawnSet", "SpectatorSet", "CancelCommand", "EliminatedPlayer", "Win", "CountDown",
				"OneSecCountDown"}) {
			assertNotNull(written.getString(key), key);
		}
	}

	@Test
	void lmsAloneSendsTheHelpMenu() {
		int before = ann.getMessages().size();
		run("cmd Ann /lms");
		List<String> help = new ArrayList<String>();
		help.add(text("HelpMenu"));
		// The help is HelpMenu followed by HelpMenu1 to HelpMenu7, eight lines in that order.
		for (int i = 1; i <= 7; i++) {
			help.add(text("HelpMenu" + i));
		}
		assertEquals(help, ann.getMessages().subList(before, ann.getMessages().size()));
	}

	@Test
	void startOpensTheEventForOperatorsOnly() {
		Player bob = server.connect("Bob");
		// Bob is not op, and permission checks pass for operators only, so start is refused and
		// the state stays STOP.
		run("cmd Bob /lms start");
		assertEquals("§cNo permission", last(bob));
		assertTrue(GameState.isState(GameState.STOP));
		run("cmd Ann /lms start");
		assertTrue(bob.getMessages().contains(text("StartEvent.BroadCast")));
		assertEquals(text("SecondMsg"), last(bob));
		assertTrue(GameState.isState(GameState.WAITING));
		// A second start while WAITING answers StartEvent.Iniciated instead of opening the event
		// again.
		run("cmd Ann /lms start");
		assertEquals(text("StartEvent.Iniciated"), last(ann));
	}

	@Test
	void setspawnAndSetspectatorAreKeptAcrossRestarts() throws Exception {
		// Message 0 is the SpawnSet reply to the /lms setspawn typed during load.
		assertEquals(text("SpawnSet"), ann.getMessages().get(0));
		run("move Ann world 1 2 3", "cmd Ann /lms setspectator");
		assertEquals(text("SpectatorSet"), last(ann));
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(new File(folder, "locations.yml"));
		assertEquals("arena", locations.getString("Locations.Spawn.World"));
		// Each location is kept as separate World, X, Y and Z keys under Locations.Spawn and
		// Locations.Spectator in locations.yml.
		assertEquals(-5, locations.getDouble("Locations.Spawn.Z"));
		assertEquals("world", locations.getString("Locations.Spectator.World"));
		assertEquals(2, locations.getDouble("Locations.Spectator.Y"));

		// A new server over the same folder proves the spawn is read back from locations.yml; the
		// arena world is set up before Bob joins because Player.teleport throws on a location
		// without a world.
		server = new StandInServer();
		server.load(folder);
		server.world("arena");
		server.connect("Ann").setOp(true);
		run("cmd Ann /lms start");
		assertEquals("arena 10.0 70.0 -5.0", join("Bob").getLocation().toString());
	}

	@Test
	void joinSavesItemsGivesTheKitAndSendsToSpawn() {
		Player bob = join("Bob");
		// join typed /lms join before any start, so Bob's first reply is NoEvent.
		assertEquals(text("NoEvent"), last(bob));
		run("cmd Ann /lms start", "cmd Bob /lms join");
		// While Bob plays, his own items are kept under his UUID in inventoryContents.
		assertEquals("STONE x3", plugin.inventoryContents.get(bob.getUniqueId())[0].toString());
		assertEquals("arena 10.0 70.0 -5.0", bob.getLocation().toString());
		ItemStack[] kit = bob.getInventory().getContents();
		assertEquals("DIAMOND_SWORD x1 \"§dLMS Kit\" {DAMAGE_ALL=5}", kit[0].toString());
		assertEquals("COOKED_BEEF x32 \"§dLMS Kit\"", kit[1].toString());
		assertEquals("ENDER_PEARL x16 \"§dLMS Kit\"", kit[2].toString());
		for (int slot = 3; slot < 36; slot++) {
			// The four slots 3, 9, 18 and 27 hold potion data 8226 and the other 29 slots from 3
			// to 35 hold 16421.
			boolean speed = slot == 3 || slot == 9 || slot == 18 || slot == 27;
			assertEquals(speed ? "POTION:8226 x1 \"§dLMS Kit\"" : "POTION:16421 x1 \"§dLMS Kit\"", kit[slot].toString(), "slot " + slot);
		}
		for (ItemStack armour : bob.getInventory().getArmorContents()) {
			// Each armour piece carries PROTECTION_ENVIRONMENTAL 4 and DURABILITY 3, the highest
			// levels those enchantments accept.
			assertTrue(armour.toString().matches("DIAMOND_\\w+ x1 \"§dLMS Kit\" \\{PROTECTION_ENVIRONMENTAL=4, DURABILITY=3}"), armour.toString());
		}
		run("cmd Bob /lms join");
		assertEquals(text("AlreadyInEvent"), last(bob));
	}

	@Test
	void leaveGivesItemsAndPlaceBackOnlyBeforeTheGame() {
		run("cmd Ann /lms start");
		Player bob = join("Bob");
		run("cmd Bob /lms leave");
		assertEquals(text("LeaveEvent"), last(bob));
		assertRestored(bob);
		run("cmd Bob /lms leave");
		assertEquals(text("NoJoined"), last(bob));
		// After startgame the state is COOLDOWN, so leave is refused with GameStarted and Bob
		// stays in LMS.
		run("cmd Bob /lms join", "cmd Ann /lms startgame", "cmd Bob /lms leave");
		assertEquals(text("GameStarted"), last(bob));
		assertTrue(plugin.LMS.contains(bob.getUniqueId()));
	}

	@Test
	void startgameCountsDownToTheGameEachEvent() {
		run("cmd Ann /lms start");
		Player bob = join("Bob");
		run("cmd Ann /lms startgame");
		assertEquals(text("StartEvent.GameStarting"), last(bob));
		int before = bob.getMessages().size();
		// After 59 waits the state is still COOLDOWN; the 60th switches it to GAME.
		run("wait 59");
		assertTrue(GameState.isState(GameState.COOLDOWN));
		run("wait 1");
		assertTrue(GameState.isState(GameState.GAME));
		List<String> countdown = new ArrayList<String>();
		// Ten countdown lines arrive, at 50, 40, 30, 20, 10, then each of 5 to 2 with CountDown
		// and 1 with OneSecCountDown, each with %time% filled in.
		for (int time : new int[] {50, 40, 30, 20, 10, 5, 4, 3, 2}) {
			countdown.add(text("CountDown").replace("%time%", Integer.toString(time)));
		}
		countdown.add(text("OneSecCountDown").replace("%time%", "1"));
		assertEquals(countdown, bob.getMessages().subList(before, bob.getMessages().size()));

		// A second event must count down afresh, so nothing from the first countdown may carry
		// over.
		run("cmd Ann /lms stop", "cmd Ann /lms start", "cmd Bob /lms join");
		startGame();
		// A stop during the countdown must cancel it: 60 more waits after the stop still leave
		// STOP rather than GAME.
		run("cmd Ann /lms stop", "cmd Ann /lms start", "cmd Ann /lms startgame", "wait 10", "cmd Ann /lms stop", "wait 60");
		assertTrue(GameState.isState(GameState.STOP));
	}

	@Test
	void stopGivesEveryoneTheirThingsBackForGood() {
		run("cmd Ann /lms start");
		Player bob = join("Bob");
		Player carl = join("Carl");
		run("cmd Ann /lms stop");
		assertTrue(GameState.isState(GameState.STOP));
		assertRestored(bob);
		assertRestored(carl);
		run("die Bob", "respawn Bob");
		assertRestored(bob);
	}

	@Test
	void sizeCountsThePlayersInTheEvent() {
		run("cmd Ann /lms start");
		join("Bob");
		run("cmd Ann /lms size");
		// Ann started the event without joining, so only Bob counts.
		assertEquals("Tiene: 1", last(ann));
	}

	@Test
	void damageIsCancelledForPlayersInTheEventUntilTheGame() {
		run("cmd Ann /lms start");
		Player bob = join("Bob");
		Player carl = server.connect("Carl");
		assertTrue(server.hit("Bob"));
		assertFalse(server.hit("Carl"));
		run("cmd Ann /lms startgame");
		assertTrue(server.hit("Bob"));
		run("wait 60");
		assertFalse(server.hit("Bob"));
		// Damage that an earlier listener cancelled is let through in the game for players in it alone.
		for (Player p : new Player[] {bob, carl}) {
			EntityDamageEvent protectedArea = new EntityDamageEvent(p);
			protectedArea.setCancelled(true);
			server.pluginManager.callEvent(protectedArea);
			assertEquals(p == carl, protectedArea.isCancelled());
		}
	}

	@Test
	void deathsEliminateUntilTheLastOneWins() {
		// Ann joins too, so three play: Bob's death leaves two and the game goes on, and Ann's
		// leaves Carl alone, who wins and ends the event.
		run("cmd Ann /lms start", "cmd Ann /lms join");
		Player bob = join("Bob");
		Player carl = join("Carl");
		startGame();
		run("die Bob");
		assertEquals(text("EliminatedPlayer").replace("%player%", "Bob"), last(carl));
		assertTrue(GameState.isState(GameState.GAME));
		run("respawn Bob");
		// An eliminated player gets his own items and spot back when he respawns.
		assertRestored(bob);
		run("die Ann");
		assertEquals(text("Win").replace("%player%", "Carl"), last(bob));
		assertRestored(carl);
		assertTrue(GameState.isState(GameState.STOP));
		// Ann held nothing before joining, so after her respawn slot 0 is empty and she is back at
		// world 0 64 0, where she joined from.
		run("respawn Ann");
		assertEquals("world 0.0 64.0 0.0", ann.getLocation().toString());
		assertNull(ann.getInventory().getContents()[0]);
	}

	@Test
	void quittersGetTheirThingsBackWhenTheyReturn() {
		run("cmd Ann /lms start");
		Player bob = join("Bob");
		Player carl = join("Carl");
		// Quitting while WAITING and connecting again gives Carl his things back, and he has to
		// type /lms join again to take part.
		run("quit Carl", "connect Carl");
		assertRestored(carl);
		run("cmd Carl /lms join");
		startGame();
		// Bob quitting in GAME counts as his elimination; Carl is then alone, so Win reaches Ann
		// before EliminatedPlayer, which is her last message.
		run("quit Bob");
		assertTrue(ann.getMessages().contains(text("Win").replace("%player%", "Carl")));
		assertEquals(text("EliminatedPlayer").replace("%player%", "Bob"), last(ann));
		assertRestored(carl);
		assertTrue(GameState.isState(GameState.STOP));
		run("connect Bob");
		// Bob, who quit mid-game, gets his things back only once he connects again.
		assertRestored(bob);
	}

	@Test
	void teleportCommandsAreBlockedForPlayersInTheEvent() {
		run("cmd Ann /lms start");
		Player bob = join("Bob");
		Player carl = server.connect("Carl");
		// Carl, outside the event, gets the server's normal Unknown command reply, while Bob's
		// /home is cancelled with CancelCommand in WAITING, COOLDOWN and GAME and goes through
		// again after stop.
		run("cmd Bob /home", "cmd Carl /home");
		assertEquals(text("CancelCommand"), last(bob));
		assertEquals("Unknown command", last(carl));
		run("cmd Ann /lms startgame", "cmd Bob /home");
		assertEquals(text("CancelCommand"), last(bob));
		run("wait 60", "cmd Bob /home");
		assertEquals(text("CancelCommand"), last(bob));
		run("cmd Ann /lms stop", "cmd Bob /home");
		assertEquals("Unknown command", last(bob));
	}

	@Test
	void checkPlayersEndsTheEventWithOnePlayerLeft() {
		run("cmd Ann /lms start");
		Player bob = join("Bob");
		join("Carl");
		// checkPlayers is static; with two players in WAITING it leaves the state and the player
		// list as they are.
		LMSStart.checkPlayers();
		assertTrue(GameState.isState(GameState.WAITING));
		assertEquals(2, plugin.LMS.size());
		run("cmd Carl /lms leave");
		LMSStart.checkPlayers();
		// The exact text pins the Win message with Bob filled in and the colours already turned
		// into § codes.
		assertEquals("§3[§dLormeRelStanding§3] §eEl jugador §aBob §eha ganado el evento!", last(ann));
		assertRestored(bob);
		assertTrue(GameState.isState(GameState.STOP));
	}
}
