package com.lormerel.es.events;

import com.lormerel.es.GameState;
import com.lormerel.es.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class HitEvent implements Listener {
    Main plugin;

    public HitEvent(Main instance) {
        plugin = instance;
    }

    @EventHandler
    public void onHit(EntityDamageEvent e) {
        Entity entity = e.getEntity();
        // Damage to LMS players is cancelled in these states. In every other state, damage to LMS
        // players is explicitly uncancelled, overriding earlier listeners.
        if (GameState.isState(GameState.COOLDOWN) || GameState.isState(GameState.WAITING) || GameState.isState(GameState.STOP)) {
            if (entity instanceof Player) {
                if (plugin.LMS.contains(entity.getUniqueId())) {
                    e.setCancelled(true);
                }
            }
        } else if (plugin.LMS.contains(entity.getUniqueId())) {
            e.setCancelled(false);
        }
    }
}
