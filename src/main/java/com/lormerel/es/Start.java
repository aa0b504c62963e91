package com.lormerel.es;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * All state is static, so every instance shares one timer and one task id; start() sets the timer
 * back to 60 for each game, and /lms stop cancels the task by its id.
 */
public class Start {

	static int timer = 60;
	public static int task;
	static Main plugin;    
	
	public Start(Main instance) {
       plugin = instance;
	       
	}
	   
	public void start() {
		timer = 60;
		// Runs every 20 ticks, which is one second, after a 20-tick delay. The decrement comes
		// first, so the first tick gives 59 and the first announced value is 50.
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("LormeRelStanding"), new Runnable() {

			@Override
			public void run() {
				timer--;

				if(timer == 60 || timer == 50 || timer == 40 || timer == 30 || timer == 20 || timer == 10 || timer == 5 || timer == 4 || timer == 3 || timer == 2) {


					for(UUID uuid : plugin.LMS) {
						// P es el jugador del uuid
						Player p = Bukkit.getPlayer(uuid);
						// Time es el tiempo del timer
						String time = Integer.toString(timer);
						String msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("CountDown", "Config error").replace("%time%", time));
						p.sendMessage(msg);

					}
					
					

				}



				if(timer==1){

					for(UUID uuid : plugin.LMS) {
						Player p = Bukkit.getPlayer(uuid);
						String time = Integer.toString(timer);
						String msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("OneSecCountDown", "Config error").replace("%time%", time));
						p.sendMessage(msg);
					}

				}
				
				// At 0 the repeating task cancels itself and the game moves to GAME state.
				if(timer == 0){
					// Clears the task
					Bukkit.getScheduler().cancelTask(task);
					//Go to GAME(Ingame) status
					GameState.setState(GameState.GAME);

				}
			}}, 20, 20)
				
		
		;
	}

	}
