/*
 * Shows a player's nickname instead of their account name while they play. Main.names maps account
 * name to nickname. On join the stored nickname is put back on the display, list and custom names.
 * Join, quit, kick and death messages get each occurrence of the account name replaced. Tab
 * completion drops the player's own account name and offers every entry of Main.tabnames.
 */
package me.david.Listeners;

import me.david.Messages.MessageManager;
import me.david.nick.Config;
import me.david.nick.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuit implements Listener {
	
	int hight = 5;
	int countdown;
	public Main main;
	
    public JoinQuit(Main main) {
    	this.main = main;
    }
	
	 @EventHandler(priority = EventPriority.MONITOR)
	 public void onJoin(PlayerJoinEvent e) {
		 Player p = e.getPlayer();
		 // Players with no stored nickname keep their own names, and their messages are left
		 // untouched.
		 if(Main.names.containsKey(p.getName())) {
		   String nn = Main.names.get(p.getName());
		   p.setDisplayName(nn);
		   p.setPlayerListName(nn);
		   p.setCustomName(nn);
		   p.sendMessage(MessageManager.Prefix + MessageManager.loggedinwithnick + nn);
		   if(e.getJoinMessage() != null && e.getJoinMessage().contains(p.getName())) {
		   // For account name abc and nickname Nix, "abc joined the game" becomes "Nix joined the
		   // game".
		   e.setJoinMessage(e.getJoinMessage().replace(p.getName(), nn)); 
			  // Config.addInv runs only when the join message held the account name and the player
			  // also has Nicktag.join.
			  if(p.hasPermission("Nicktag.join")) {
					Config.addInv(p);
				}												 										
				}			   		 
			}
		}
	 
	 @EventHandler(priority = EventPriority.MONITOR)
	 public void onQuit(PlayerQuitEvent e) {
		 Player p = e.getPlayer();
		 if(Main.names.containsKey(p.getName())) {
		   String nn = Main.names.get(p.getName());
		   if(e.getQuitMessage() != null && e.getQuitMessage().contains(p.getName())) {
		   e.setQuitMessage(e.getQuitMessage().replace(p.getName(), nn)); 
		 }		
		}
	}
	 @EventHandler(priority = EventPriority.MONITOR)
	 public void onKick(PlayerKickEvent e) {
		 Player p = e.getPlayer();
		 if(Main.names.containsKey(p.getName())) {
		   String nn = Main.names.get(p.getName());
		   if(e.getLeaveMessage() != null && e.getLeaveMessage().contains(p.getName())) {
		   e.setLeaveMessage(e.getLeaveMessage().replace(p.getName(), nn)); 
		 }			   		 
		}
	}
	 @EventHandler(priority = EventPriority.MONITOR)									  
	 public void onDeath(PlayerDeathEvent e) {
		 Player p = e.getEntity().getPlayer();
		 if(Main.names.containsKey(p.getName())) {
		   String nn = Main.names.get(p.getName());
		   if(e.getDeathMessage() != null && e.getDeathMessage().contains(p.getName())) {
			   e.setDeathMessage(e.getDeathMessage().replace(p.getName(), nn));  
			    }
		   }
		 }
	@EventHandler(priority = EventPriority.MONITOR)
	public void onTab(PlayerChatTabCompleteEvent e) {
		Player p = e.getPlayer();
		// Removes one occurrence of the player's own account name before the nicknames are added.
		e.getTabCompletions().remove(p.getName());
		for(String s : Main.tabnames) {
			e.getTabCompletions().add(s);
		}
	}
}
