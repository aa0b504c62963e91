// Stand-in of the Bukkit API, written from the plug-in's calls: the static door to the one server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

public final class Bukkit {

	private static StandInServer server;

	private Bukkit() {
	}

	public static void setServer(StandInServer newServer) {
		server = newServer;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	/** The online player with that id, or null. */
	public static Player getPlayer(UUID id) {
		return server.online.get(id);
	}

	/** The loaded world of that name, or null. */
	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	public static void broadcastMessage(String message) {
		for (Player p : server.online.values()) {
			p.sendMessage(message);
		}
	}
}
