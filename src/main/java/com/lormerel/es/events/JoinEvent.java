package com.lormerel.es.events;

import com.lormerel.es.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * A player who quit during the event comes back: where their saved entries are still kept, they
 * get their place, items and armor back, once.
 */
public class JoinEvent implements Listener {
    Main plugin;
    Respawn respawn;

    public JoinEvent(Main instance) {
        plugin = instance;
        respawn = new Respawn(instance);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (plugin.leaveingame.remove(p.getUniqueId())) {
            respawn.restore(p);
        }
    }
}
