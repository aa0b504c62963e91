/*
 * Handles a quit by a player in the plugin's joined set, acting by GameState. During GAME the
 * player leaves LMS and joined, is added to leaveingame, and an elimination is broadcast. If one
 * contestant then remains, that player is restored to their saved location, inventory and armor,
 * announced as winner and cleared from the saved-state maps, and the state becomes STOP. During
 * WAITING or COOLDOWN the player is only added to leaveingame and dropped from LMS. The quitter's
 * own saved maps are left in place.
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
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveEvent implements Listener {
    Main plugin;

    public LeaveEvent(Main instance) {
        plugin = instance;
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (plugin.joined.contains(p.getUniqueId())) {
            if (GameState.isState(GameState.GAME)) {
                plugin.LMS.remove(p.getUniqueId());
                int size = plugin.LMS.size();
                // This is checked after the quitter's removal, so the winner is announced before
                // the quitter's elimination message.
                if (size == 1) {
                    for (UUID uuid : plugin.LMS) {
                        Player pl = Bukkit.getPlayer(uuid);
                        Location back1 = plugin.playerLoc.get(pl.getUniqueId());
                        pl.teleport(back1);
                        pl.getInventory().clear();
                        pl.getInventory().setContents(plugin.inventoryContents.get(pl.getUniqueId()));
                        pl.getInventory().setArmorContents(plugin.inventoryArmorContents.get(pl.getUniqueId()));
                        pl.updateInventory();

                        String win = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Win", "Config error").replace("%player%", pl.getName()));
                        Bukkit.broadcastMessage(win);
                        plugin.LMS.remove(pl.getUniqueId());
                        plugin.inventoryArmorContents.remove(pl.getUniqueId());
                        plugin.playerLoc.remove(pl.getUniqueId());
                        plugin.inventoryContents.remove(pl.getUniqueId());
                        GameState.setState(GameState.STOP);
                        // Leaves the loop right after removing from the set it iterates.
                        break;
                    }
                }
                plugin.leaveingame.add(p.getUniqueId());
                String msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EliminatedPlayer", "Config error").replace("%player%", p.getName()));
                plugin.joined.remove(p.getUniqueId());
                Bukkit.broadcastMessage(msg);
            } else if (GameState.isState(GameState.WAITING) || GameState.isState(GameState.COOLDOWN)) {
                plugin.leaveingame.add(p.getUniqueId());
                plugin.LMS.remove(p.getUniqueId());

            }
        }
    }
}
