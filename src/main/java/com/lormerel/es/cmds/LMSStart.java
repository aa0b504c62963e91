/*
 * Runs the event's player-facing flow from chat commands: start opens it (STOP to WAITING), join
 * and leave move players in and out, startgame begins the countdown, stop ends it for everyone,
 * and checkPlayers names the last remaining player the winner. Joining saves the player's
 * inventory, armor and location into Main's maps under their UUID and adds the UUID to Main.LMS;
 * leave, stop and checkPlayers each restore those values and remove the entries again, keeping the
 * list and maps in step. setspawn and setspectator write coordinates into locations.yml, and join
 * reads the spawn back. GameState is the shared switch that decides which subcommands act.
 */
package com.lormerel.es.cmds;

import com.lormerel.es.GameState;
import com.lormerel.es.Kit;
import com.lormerel.es.Main;
import com.lormerel.es.Start;

import java.util.Iterator;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the /lms subcommands; startgame runs Start's countdown, which moves the event from
 * COOLDOWN to GAME.
 * plugin is static so checkPlayers can run without an instance; it is only set once the
 * constructor has run.
 */
public class LMSStart implements  CommandExecutor{
    
  static Main plugin;
    
    /**
     * Each construction replaces the static plugin used by every instance and by checkPlayers;
     * Main builds one when registering the command.
     */
    public LMSStart(Main instance) {
        plugin = instance;
}
        /**
         * Static, so shared by every instance; start() sets the timer back to 60 for each game.
         */
        static int timer = 60;
        /**
         * Scheduler id returned by start() below and read inside its task to cancel itself; it is
         * separate from Start.task, which is what /lms stop cancels.
         */
        static int task;
        
        
        /**
         * Schedules a repeating task on the main thread that counts timer down once per run,
         * messages every player in LMS at set values and switches to GAME at 0.
         */
        public void start() {
                timer = 60;
                // The task is registered under the plugin named LormeRelStanding, so that name
                // must match this plugin's own; the first run comes after 20 ticks and then every
                // 20, about one second each.
                task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("LormeRelStanding"), new Runnable() {

                        @Override
                        public void run() {
                                // Decrementing before the checks means the first run sees 59 and
                                // the 60th run sees 0.
                                timer--;

                                if(timer == 60 || timer == 50 || timer == 40 || timer == 30 || timer == 20 || timer == 10 || timer == 5 || timer == 4 || timer == 3 || timer == 2) {


                                        for(UUID uuid : plugin.LMS) {
                                                // P es el jugador del uuid
                                                Player p = Bukkit.getPlayer(uuid);
                                                // The number is appended after the colored text
                                                // rather than substituted into it, so at timer 10
                                                // the player gets the CountDown text followed by 10.
                                                String msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("CountDown" , "Config error"));
                                                        p.sendMessage(msg + timer);

                                        }
                                        
                                        

                                }



                                if(timer==1){

                                        for(UUID uuid : plugin.LMS) {
                                                Player p = Bukkit.getPlayer(uuid);
                                                // The last second reuses the CountDown key too,
                                                // giving the same text followed by 1.
                                                String msg = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("CountDown" , "Config error"));
                                                		p.sendMessage(msg + timer);
                                        }

                                }
                                
                                // Cancelling by the stored id stops all further runs, so GAME is
                                // set once.
                                if(timer == 0){
                                        // Clears the task
                                        Bukkit.getScheduler().cancelTask(task);
                                        //Go to GAME(Ingame) status
                                        GameState.setState(GameState.GAME);

                                }
                        }}, 20, 20)
                                
                
                ;
        }
		
        
        /**
         * Declares the winner: it acts only while exactly one UUID is in LMS, returning that
         * player to their saved location with their saved inventory and armor, announcing them and
         * setting STOP.
         */
        public static void checkPlayers() {
                int size = plugin.LMS.size();
        
                // With 0 participants, or 2 or more, it returns at once without changing anything.
                if(!(size==1)) {
                        return;
                }
                
                for(UUID uuid : plugin.LMS) {
                        Player p = Bukkit.getPlayer(uuid);
                        Location back = plugin.playerLoc.get(p.getUniqueId());
                        p.teleport(back);
                        // Clearing first removes the kit before setContents puts back what join
                        // saved.
                        p.getInventory().clear();
                        p.getInventory().setContents(plugin.inventoryContents.get(p.getUniqueId()));
        				p.getInventory().setArmorContents(plugin.inventoryArmorContents.get(p.getUniqueId()));
        				// Sends the restored inventory to the player's client.
        				p.updateInventory();
                        Bukkit.broadcastMessage("§3[§dLormeRelStanding§3] §eEl jugador §a" +p.getName()+ " §eha ganado el evento!");
                        // The UUID leaves LMS and all three maps, so none of this player's event
                        // state remains.
                        plugin.LMS.remove(p.getUniqueId());
        				plugin.inventoryArmorContents.remove(p.getUniqueId());
        	            plugin.playerLoc.remove(p.getUniqueId());
        	            plugin.inventoryContents.remove(p.getUniqueId());
                        // Back to STOP, the only state in which /lms start opens a new event.
                        GameState.setState(GameState.STOP);
                        // La lista ha cambiado, no se puede seguir recorriendo
                        break;
                }
                
        }
        
        /**
         * Both returns give true, so Bukkit never prints the usage text; the subcommand checks are
         * separate ifs, but each needs exactly one argument with a distinct name, so at most one
         * runs and any other input does nothing.
         */
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
                // Only a Player can use the subcommands; any other kind of sender is told so.
                if(!(sender instanceof Player)) {
                        sender.sendMessage("§cOnly players");
                        return true;
                }
                Player p = (Player) sender;
                
                // label is the alias actually typed, so an alias other than lms would skip every
                // subcommand and still return true.
                if(label.equalsIgnoreCase("lms")){
                	
                	
                        
                        
                        // Counted once before any subcommand runs, so the join cap and /lms size
                        // both see the number of participants at the moment the command was sent.
                        int playersingame = plugin.LMS.size();
                        
                        
                        
                        
                        
                        
                        
                        
                        
                        
                        
                        // With no arguments the eight help lines HelpMenu and HelpMenu1 to
                        // HelpMenu7 are sent in order, each falling back to an error text when its
                        // key is missing.
                        if(args.length == 0) {
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HelpMenu","§cConfig error")));
                        		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HelpMenu1" ,"§cConfig error")));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HelpMenu2" ,"§cConfig error")));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HelpMenu3" ,"§cConfig error")));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HelpMenu4" ,"§cConfig error")));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HelpMenu5" ,"§cConfig error")));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HelpMenu6" ,"§cConfig error")));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HelpMenu7" ,"§cConfig error")));
                        }
                        
                        
                          
                        
                        // start needs the admin permission and works only from STOP, moving the
                        // event to WAITING so players can join; in any other state the sender gets
                        // the StartEvent.Iniciated message.
                        if(args.length == 1 && args[0].equalsIgnoreCase("start")) {
                                if(p.hasPermission("lastmanstanding.admin")) {
                                        
                                        if(GameState.isState(GameState.STOP)) {
                                        	
                                        	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StartEvent.BroadCast", "§cConfig error")));
                                        	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("SecondMsg" ,"§cConfig error")));

                                                GameState.setState(GameState.WAITING);
                                        }
                                        else p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StartEvent.Iniciated" ,"§cConfig error")));
                                }
                                else {
                                        p.sendMessage("§cNo permission");
                                }
                        
                                
                        }
                        if(args.length == 1 && args[0].equalsIgnoreCase("join")) {
                        	
                                
                                // join is open in WAITING and COOLDOWN only, otherwise NoEvent; it
                                // also needs fewer than 32 participants counted at command start,
                                // so with 31 in one more joins and at 32 the request ends with no
                                // message, and a UUID already in LMS gets AlreadyInEvent.
                                if(GameState.isState(GameState.WAITING) || GameState.isState(GameState.COOLDOWN) ) {
                                		//Maximo de 32 jugadores
                                        if(playersingame<32) {
                                        		//if Para que no se pueda meter mas de 1 vez el player
                                                if(!plugin.LMS.contains(p.getUniqueId())){
                        
                                                    // Items, armor and location are stored before the
                                                    // inventory is cleared and before the teleport;
                                                    // reversing either order would save an empty
                                                    // inventory or the spawn point instead of where the
                                                    // player stood.
                                                    plugin.joined.add(p.getUniqueId());
        											// Meter a player al arrayja de La lista LMS
        											plugin.LMS.add(p.getUniqueId());
        											// Mensaje al usuario de que se ha metido  al lms
        											p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("JoinEvent","§cConfig error")));
        											// Meter contenido de inventario al hashmap que hemos creado con el uuid del user como key
        			                                plugin.inventoryContents.put(p.getUniqueId(), p.getInventory().getContents());
        			                                // Meter contenido de armaduras al hashmap que hemos creado con el uuid del user como key
        			                                plugin.inventoryArmorContents.put(p.getUniqueId(), p.getInventory().getArmorContents());
        			                                // Borrar inventario
                                                    p.getInventory().clear();
                                                    // Quitarle todas las armaduras
        			                                p.getInventory().setHelmet(null);
        			                                p.getInventory().setChestplate(null);
        			                                p.getInventory().setLeggings(null);
        			                                p.getInventory().setBoots(null);
        			                                
        			                                // Meter la Localizacion en el hashmap 
        		                                    plugin.playerLoc.put(p.getUniqueId(), p.getLocation());
        		                                    // Darle la spawn location
        											String wl = plugin.locations.getString("Locations.Spawn.World");
        											// The spawn comes from the four keys written by /lms
        											// setspawn, so that command must have been run
        											// before anyone joins.
        											World wld = Bukkit.getWorld(wl);
        											double x = plugin.locations.getDouble("Locations.Spawn.X");
        											double y = plugin.locations.getDouble("Locations.Spawn.Y");
        											double z = plugin.locations.getDouble("Locations.Spawn.Z");
        											plugin.locations.saveConfig();
        											// The Location is built without yaw and pitch, so
        											// joining players arrive facing yaw 0 and pitch 0.
        											Location spawn = new Location(wld, x, y, z);
        											p.teleport(spawn);
        											// Teleport a la location y Kit
        											Kit.giveKit(p);
        											
        											
                                        			
                                                
                                                }
                                                else p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AlreadyInEvent" ,"§cConfig error")));
                                        }
                                
                                }
                                else p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoEvent" ,"§cConfig error")));
                                
                               
                                
                        }
                        
                        
                        
                        
                        
                     // /lms leave
                        if(args.length == 1 && args[0].equalsIgnoreCase("leave")) {
                                // leave works only in WAITING and STOP; once startgame has moved
                                // the event to COOLDOWN or GAME, the player gets GameStarted
                                // instead.
                                if(GameState.isState(GameState.WAITING) || GameState.isState(GameState.STOP)) {
                                        if(plugin.LMS.contains(p.getUniqueId())) {
                                        	//borrar uuid del jugador
                                                plugin.LMS.remove(p.getUniqueId());
                                                // la localicion que teniamos en el hash la ponemos a cambio de borrarla
                                                Location plloc = plugin.playerLoc.get(p.getUniqueId());
                                                
                                                // borramos el inventario del usario y de armadura
                                                p.getInventory().clear();
                                                // le ponemos su inventario y su armadura que teniamos en el hash
                                                p.getInventory().setContents(plugin.inventoryContents.get(p.getUniqueId()));
                                                p.getInventory().setArmorContents(plugin.inventoryArmorContents.get(p.getUniqueId()));
                                                p.updateInventory();
                                                
                                                // ahora borramos el uuid del hashmap
                                                plugin.inventoryArmorContents.remove(p.getUniqueId());
                                                // Entries are removed only after their values were
                                                // used; plloc keeps the location so the teleport
                                                // below still has it once playerLoc no longer does.
                                                plugin.inventoryContents.remove(p.getUniqueId());
                                                plugin.playerLoc.remove(p.getUniqueId());
                                                // lo nteleportoamos al sitio ese
                                                p.teleport(plloc);
                                                // mensaje del leave
                                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("LeaveEvent" ,"§cConfig error")));
                                        }
                                        else p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoJoined" ,"§cConfig error")));
                                }
                                else p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("GameStarted" ,"§cConfig error")));
                        	
                        }
                        
                        
                        //Setspawn Command
                        if(args.length == 1 && args[0].equalsIgnoreCase("setspawn")) {
                                // setspawn stores the admin's current X, Y, Z and world name in
                                // locations.yml and saves it at once, so join can read them back
                                // later.
                                if(p.hasPermission("lastmanstanding.admin")){
                                String w = p.getWorld().getName();
                                plugin.locations.set("Locations.Spawn.X", p.getLocation().getX());
                                plugin.locations.set("Locations.Spawn.Y", p.getLocation().getY());
                                plugin.locations.set("Locations.Spawn.Z", p.getLocation().getZ());
                                plugin.locations.set("Locations.Spawn.World", w);
                    	       	plugin.locations.saveConfig();
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("SpawnSet", "§cConfig error")));
                        		}else p.sendMessage("§cNo permission.");
                        	
                        }
                        
                        
                        
                      
                      //Start Game Command
                        if(args.length == 1 && args[0].equalsIgnoreCase("startgame")) {
                                // startgame needs the admin permission and works only from
                                // WAITING: it sets COOLDOWN, which still lets players join but no
                                // longer leave, then starts the 60-second countdown that ends in
                                // GAME.
                                if(p.hasPermission("lastmanstanding.admin")) {
                                        
                                        if(GameState.isState(GameState.WAITING)) {
                                        	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StartEvent.GameStarting", "§cConfig error")));
                                        	
                                            GameState.setState(GameState.COOLDOWN);
                                            // A new Start is built each time; its constructor sets
                                            // Start's static plugin, which the countdown uses to
                                            // reach LMS and the config.
                                            new Start(plugin).start();
                                        }
                                        else p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoEvent" ,"§cConfig error")));
                                }
                                else {
                                        p.sendMessage("§cNo permission");
                                }
                        	
                        }
                        
                      //Setspectator Command
                        if(args.length == 1 && args[0].equalsIgnoreCase("setspectator")) {
                                // setspectator stores the location in the same form as setspawn
                                // but under Locations.Spectator.
                                if(p.hasPermission("lastmanstanding.admin")){
                                double x = p.getLocation().getX();
                                double y = p.getLocation().getY();
                                double z = p.getLocation().getZ();
                                String w = p.getWorld().getName();
                                plugin.locations.set("Locations.Spectator.X", x);
                                plugin.locations.set("Locations.Spectator.Y", y);
                                plugin.locations.set("Locations.Spectator.Z", z);
                                plugin.locations.set("Locations.Spectator.World", w);
                    			plugin.locations.saveConfig();
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("SpectatorSet" ,"§cConfig error")));
                        	} else p.sendMessage("§cNo permission");
                        	
                        }
                        
                      //Stop force Command
                        if(args.length == 1 && args[0].equalsIgnoreCase("stop")) {
                                // stop needs the admin permission and works in any state: it
                                // cancels the countdown, returns every participant to their saved
                                // location and items, clears all their entries and sets STOP.
                                if(p.hasPermission("lastmanstanding.admin")){
                                	// A stop during the countdown ends it too, so it never sets GAME.
                                	Bukkit.getScheduler().cancelTask(Start.task);
                                	// con el iterator podemos borrar jugadores de la lista mientras la recorremos
                                	Iterator<UUID> iter = plugin.LMS.iterator();
                                	while(iter.hasNext()) {
                                		
                                		Player pl = Bukkit.getPlayer(iter.next());
                                		Location back = plugin.playerLoc.get(pl.getUniqueId());
       	 								// Items are restored and the player sent back before the
       	 								// list, location and inventory entries are removed.
       	 								pl.getInventory().clear();
      		                            pl.getInventory().setContents(plugin.inventoryContents.get(pl.getUniqueId()));
      		                            pl.getInventory().setArmorContents(plugin.inventoryArmorContents.get(pl.getUniqueId()));
      		                            pl.updateInventory();       
      		                            pl.teleport(back);
      		                            iter.remove();
  		                            
                        
      		                            // The map entries are removed after iter.remove(), using
      		                            // the UUID from pl, so each player's list entry and three
      		                            // map entries go together.
      		                            plugin.playerLoc.remove(pl.getUniqueId());
      		                            plugin.inventoryContents.remove(pl.getUniqueId());
      		                            plugin.inventoryArmorContents.remove(pl.getUniqueId());
     
                                
                                	}
                                	// STOP is set even when LMS was already empty, so stop also
                                	// resets an event nobody joined.
                                	GameState.setState(GameState.STOP);
                                	
                        	} else p.sendMessage("§cNo permission");
                        	
                        }
                        // size reports the count taken at the start of the command and has no
                        // permission check.
                        if(args.length == 1 && args[0].equalsIgnoreCase("size")) {
                     	   p.sendMessage("Tiene: " +playersingame);
                        	
                        }
                        
                        
                        
                        
                        
                }
                
                return true;
        }
        
        
       
        
}
