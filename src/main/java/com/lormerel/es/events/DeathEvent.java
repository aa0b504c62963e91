/*
 * When a contestant in the LMS set dies, removes them from it, teleports them to their saved
 * location and broadcasts the configured EliminatedPlayer message. If that leaves exactly one
 * contestant, that player wins: they are teleported back, given their saved inventory and armor,
 * announced with the Win message, cleared from LMS and the three saved-state maps, and the
 * GameState is set to STOP. Deaths of players outside LMS are ignored.
 */
package com.lormerel.es.events;

import com.lormerel.es.GameState;
import com.lormerel.es.Main;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener {

    Main plugin;

    public DeathEvent(Main instance) {
        plugin = instance;
    }


    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        if (plugin.LMS.contains(p.getUniqueId())) {
            plugin.LMS.remove(p.getUniqueId());
            // The saved location and inventory maps are kept for this player so Respawn can
            // restore them after the death screen.
            Location back = plugin.playerLoc.get(p.getUniqueId());
            p.teleport(back);
            String msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EliminatedPlayer", "Config error").replace("%player%", p.getName()));
            Bukkit.broadcastMessage(msg);
            // The count is taken after the dead player's removal, so with two contestants left one
            // death gives size 1 and a winner, while with three it gives 2 and play goes on.
            int size = plugin.LMS.size();
            if (size == 1) {
                for (UUID uuid : plugin.LMS) {
                    Player pl = Bukkit.getPlayer(uuid);
                    Location back1 = plugin.playerLoc.get(pl.getUniqueId());
                    pl.teleport(back1);
                    pl.getInventory().clear();
                    pl.getInventory().setContents(plugin.inventoryContents.get(pl.getUniqueId()));
                    pl.getInventory().setArmorContents(plugin.inventoryArmorContents.get(pl.getUniqueId()));
                    pl.updateInventory();
                    plugin.LMS.remove(pl.getUniqueId());
                    String win = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Win", "Config error").replace("%player%", pl.getName()));
                    Bukkit.broadcastMessage(win);
                    plugin.inventoryArmorContents.remove(pl.getUniqueId());
                    plugin.playerLoc.remove(pl.getUniqueId());
                    plugin.inventoryContents.remove(pl.getUniqueId());
                    GameState.setState(GameState.STOP);
                    // The winner was removed from LMS inside the for-each, so leaving at once
                    // keeps the iterator from advancing over a changed set.
                    break;
                }
            }
        }
    }
}
