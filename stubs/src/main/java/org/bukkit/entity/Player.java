// Stand-in of the Bukkit API: a player of the stand-in host, who prints what they are sent and
// where they are teleported.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements Entity, CommandSender {

	private final String name;
	private final UUID id = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<String>();
	private Location location;
	private boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location to) {
		if (to == null || to.getWorld() == null) {
			throw new IllegalArgumentException(name + " cannot be teleported to a missing location or world");
		}
		location = to;
		System.out.println(name + " teleported to " + to);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/** Every message this player has been sent, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	/** True for an operator, as for an op-only permission. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void updateInventory() {
	}
}
