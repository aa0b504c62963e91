// Stand-in host, not a game server: it loads the plug-in as a server does and lets a person type,
// one line at a time, what players do. Tests drive the plug-in through the same methods.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public final PluginManager pluginManager = new PluginManager();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final Map<UUID, Player> online = new HashMap<UUID, Player>();
	public final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private JavaPlugin plugin;

	/** An empty server with one world, "world". */
	public StandInServer() {
		world("world");
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml, creates the plug-in its main names, registers it and enables it. */
	public JavaPlugin load(File dataFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(command.toString(), new PluginCommand());
		}
		plugin.init((String) description.get("name"), dataFolder, commands);
		pluginManager.addPlugin(plugin);
		// The plug-in's onLoad is never called here, unlike a Bukkit server, which calls it before
		// onEnable.
		plugin.onEnable();
		return plugin;
	}

	public World world(String name) {
		World world = worlds.get(name);
		if (world == null) {
			worlds.put(name, world = new World(name));
		}
		return world;
	}

	/** A player who comes back is the same player, with what they held. */
	public Player connect(String name) {
		Player p = players.get(name);
		if (p == null) {
			// A new player starts at 0, 64, 0 in "world", not at that world's spawn point as on a
			// Bukkit server.
			players.put(name, p = new Player(name, new Location(world("world"), 0, 64, 0)));
		}
		online.put(p.getUniqueId(), p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public Player player(String name) {
		Player p = players.get(name);
		if (p == null || !online.containsKey(p.getUniqueId())) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	public void give(String name, Material material, int amount) {
		Player p = player(name);
		ItemStack[] contents = p.getInventory().getContents();
		int slot = Arrays.asList(contents).indexOf(null);
		if (slot < 0) {
			throw new IllegalStateException(name + " has no empty slot");
		}
		p.getInventory().setItem(slot, new ItemStack(material, amount));
	}

	/** line is what the player types, as "/lms join". */
	public void cmd(String name, String line) {
		Player p = player(name);
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, line);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		String[] words = line.substring(1).split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			p.sendMessage("Unknown command");
		} else {
			command.getExecutor().onCommand(p, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Gives whether the damage was cancelled. */
	public boolean hit(String name) {
		EntityDamageEvent event = new EntityDamageEvent(player(name));
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	public void die(String name) {
		pluginManager.callEvent(new PlayerDeathEvent(player(name)));
	}

	public void respawn(String name) {
		pluginManager.callEvent(new PlayerRespawnEvent(player(name)));
	}

	public void quit(String name) {
		Player p = player(name);
		pluginManager.callEvent(new PlayerQuitEvent(p));
		online.remove(p.getUniqueId());
	}

	public String show(String name) {
		Player p = player(name);
		StringBuilder out = new StringBuilder(name + " in " + p.getLocation() + "\n");
		ItemStack[] contents = p.getInventory().getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] != null) {
				out.append("  slot ").append(slot).append(": ").append(contents[slot]).append('\n');
			}
		}
		return out.append("  armour: ").append(Arrays.toString(p.getInventory().getArmorContents())).append('\n').toString();
	}

	public void waitSeconds(int seconds) {
		for (int i = 0; i < seconds * 20; i++) {
			scheduler.tick();
		}
	}

	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "":
			break;
		case "connect":
			connect(w[1]);
			break;
		case "op":
			player(w[1]).setOp(true);
			break;
		case "move":
			player(w[1]).teleport(new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
			break;
		case "give":
			give(w[1], Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3]));
			break;
		case "cmd":
			cmd(w[1], line.trim().split("\\s+", 3)[2]);
			break;
		case "hit":
			System.out.println("hit " + w[1] + ": " + (hit(w[1]) ? "cancelled" : "not cancelled"));
			break;
		case "die":
			die(w[1]);
			break;
		case "respawn":
			respawn(w[1]);
			break;
		case "quit":
			quit(w[1]);
			break;
		case "show":
			System.out.print(show(w[1]));
			break;
		case "wait":
			waitSeconds(Integer.parseInt(w[1]));
			break;
		default:
			throw new IllegalArgumentException("unknown line: " + line);
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		server.load(new File("target/server/plugins/LormeRelStanding"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
		server.plugin.onDisable();
	}
}
