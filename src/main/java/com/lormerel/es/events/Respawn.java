package com.lormerel.es.events;

import com.lormerel.es.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Returns a player's saved inventory and armor on respawn, then drops all their saved entries so
 * the restore happens once. JoinEvent restores a returning quitter the same way.
 */
public class Respawn implements Listener {
    Main plugin;

    public Respawn(Main instance) {
        plugin = instance;
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        restore(e.getPlayer());
    }

    public void restore(Player p) {
        // Both inventory maps must hold the player. Players without a saved record respawn
        // untouched.
        if (plugin.inventoryContents.containsKey(p.getUniqueId()) && plugin.inventoryArmorContents.containsKey(p.getUniqueId())) {
            Location back = plugin.playerLoc.get(p.getUniqueId());
            p.teleport(back);
            p.getInventory().clear();
            p.getInventory().setContents(plugin.inventoryContents.get(p.getUniqueId()));
            p.getInventory().setArmorContents(plugin.inventoryArmorContents.get(p.getUniqueId()));
            p.updateInventory();
            plugin.inventoryArmorContents.remove(p.getUniqueId());
            plugin.inventoryContents.remove(p.getUniqueId());
            plugin.playerLoc.remove(p.getUniqueId());
        }
    }
}
