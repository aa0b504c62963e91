/*
 * Plugin entry point: on enable it registers the lms command and six listeners, each handed this
 * instance, resets the game to STOP and loads locations.yml and the default config. The public
 * lists and maps below are the shared game state those handlers read and change.
 */
package com.lormerel.es;

import com.lormerel.es.cmds.LMSStart;
import com.lormerel.es.config.MyConfig;
import com.lormerel.es.config.MyConfigManager;
import com.lormerel.es.events.CancelCommand;
import com.lormerel.es.events.DeathEvent;
import com.lormerel.es.events.HitEvent;
import com.lormerel.es.events.JoinEvent;
import com.lormerel.es.events.LeaveEvent;
import com.lormerel.es.events.Respawn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * UUIDs of players in the current event; join in LMSStart fills the three maps below under the
	 * same key, and leave, stop and the win check remove them together.
	 */
	public ArrayList<UUID> LMS = new ArrayList<UUID>();
	public ArrayList<UUID> joined = new ArrayList<UUID>();
	public HashMap<UUID, Location> playerLoc = new HashMap<UUID, Location>();
	public HashMap<UUID, ItemStack[]> inventoryContents = new HashMap<UUID, ItemStack[]>();
	public HashMap<UUID, ItemStack[]> inventoryArmorContents = new HashMap<UUID, ItemStack[]>();
	public ArrayList<UUID> leaveingame = new ArrayList<UUID>();
	public MyConfigManager manager;
	public MyConfig locations;
	
	
	public void onEnable() {
		regCommands();
		GameState.setState(GameState.STOP);
		regEvents(this);
		
		manager = new MyConfigManager(this);
		locations = manager.getNewConfig("locations.yml");
		
		
		// Copies missing defaults from the bundled config.yml and writes the file, so the message
		// keys read elsewhere exist on first start.
		getConfig().options().copyDefaults(true);
		saveConfig();
		

	}

	public void onDisable() {
		

	}
	
	public void regCommands() {
		// The lms command must be declared in plugin.yml, or getCommand returns null here.
		getCommand("lms").setExecutor(new LMSStart(this));
	}
	
	public void regEvents(Plugin pl) {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new HitEvent(this), pl);
		pm.registerEvents(new DeathEvent(this), pl);
		pm.registerEvents(new Respawn(this), pl);
		pm.registerEvents(new JoinEvent(this), pl);
		pm.registerEvents(new LeaveEvent(this), pl);
		pm.registerEvents(new CancelCommand(this), pl);

	}

}
