/*
 * Listens for command messages and cancels the listed teleport, home, back and warp commands for
 * any player whose UUID is in the plugin's LMS set, but only while the global GameState is GAME,
 * WAITING or COOLDOWN. Blocked players get the CancelCommand text from the plugin config instead.
 */
package com.lormerel.es.events;

import com.lormerel.es.GameState;
import com.lormerel.es.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CancelCommand implements Listener {

    Main plugin;

    public CancelCommand(Main instance) {
        plugin = instance;
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        String command = e.getMessage().toLowerCase();
        Player p = e.getPlayer();
        // In STOP or any other state, contestants can use every command.
        if (GameState.isState(GameState.GAME) || GameState.isState(GameState.WAITING) || GameState.isState(GameState.COOLDOWN)) {
            if (plugin.LMS.contains(p.getUniqueId())) {
                // Matching is by prefix on the lower-cased message, so these commands in any case,
                // with arguments or longer names are blocked too.
                if (command.startsWith("/tpa") || command.startsWith("/etpa") || command.startsWith("/sethome") || command.startsWith("/tpyes") || command.startsWith("/etpyes") || command.startsWith("/etpaccept") || command.startsWith("/esethome") || command.startsWith("/home") || command.startsWith("/ehome") || command.startsWith("/f home") || command.startsWith("/back") || command.startsWith("/eback") || command.startsWith("/warp") || command.startsWith("/ewarp") || command.startsWith("f")) {
                    e.setCancelled(true);
                    // A missing CancelCommand key falls back to the given text, and '&' colour
                    // codes in the configured value are turned into chat colours.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("CancelCommand", "§cConfig error")));
                }
            }
        }
    }
}
