package me.david.Listeners;

import java.util.ArrayList;

import me.david.Messages.MessageManager;
import me.david.nick.Config;
import me.david.nick.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Listener for clicks with a name tag; a right-click assigns a random nickname from the config
 * list, a left-click removes the nickname, and both update the tab-name list.
 */
public class Interact implements Listener {

	/**
	 * Unused: each task counts its own hight from 5 down to 0 and cancels itself by its own id.
	 */
	int hight = 5;
	int countdown;
	public Main main;
	
    public Interact(Main main) {
    	this.main = main;
    }
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onRechtsklick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		// The name shown before this click; the task below swaps it for the new one in tabnames.
		final String oldname = p.getDisplayName();
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR) {
				if(e.getPlayer().getItemInHand().getType() == Material.NAME_TAG) {
					if(p.hasPermission("Nick.usetag")) {
						// Only a tag whose display name matches Nicktag_name (ignoring case) picks
						// or removes a name, but the task below runs for any name tag while the
						// permission is held.
						if(e.getPlayer().getItemInHand().getItemMeta().hasDisplayName() && e.getPlayer().getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(Config.get().getString("Nicktag_name"))) {
							if(e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR) {
								removeName(p);
							} else {
								setRandomName(p);
							}
						}
						// Runs every tick from now. Tick 1 (hight 4) removes the old name from
						// tabnames, tick 2 (hight 3) adds the name shown now, tick 5 (hight 0)
						// cancels itself and resets to 5.
						final int[] task = new int[1];
						task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
						int hight = 5;
						@Override
						public void run() {
							if(hight != 0) {
								hight--;
							if(hight == 4) {
								Main.tabnames.remove(oldname);
							}
							if(hight == 3) {
								Main.tabnames.add(p.getDisplayName());
							}
							if(hight == 0) {
								   Bukkit.getScheduler().cancelTask(task[0]);
								   hight = 5;
							}
							}
						}
					}, 0L, 1L);
			} else {
				p.sendMessage(MessageManager.Prefix + MessageManager.permtchange);
				}
			}
		}
	}
			
		public static void setRandomName(Player p) {
			String name = p.getName();
			ArrayList<String> ll = new ArrayList<String>();
			ll.addAll(Config.get().getStringList("RandomNickNames"));
			// Equal sizes mean every listed name is taken; an empty list also lands here.
			if(!ll.isEmpty() && !(Main.names.size() == ll.size())) {
			 int rdm = (int) (Math.random() * ll.size());
			 String nname = ll.get(rdm);
			 // For example, an 18-character name keeps its first 16 characters.
			 if(nname.length() > 16) {
				 nname = nname.substring(0, 16);
			 }
			 // One random pick and no retry: a taken name only sends TryAgain.
			 if(!(Main.names.containsValue(nname))) {
			 Main.names.put(name, nname);
			 p.setDisplayName(nname);
			 p.setPlayerListName(nname);
			 p.setCustomName(nname);
			 p.sendMessage(MessageManager.Prefix + MessageManager.nownname + nname);
			 } else {
				 p.sendMessage(MessageManager.Prefix + MessageManager.tryag);
			 }
			} else {
			p.sendMessage(MessageManager.Prefix + MessageManager.rnnameemp);
			}
	    }	

		public static void removeName(Player p) {
			if(Main.names.containsKey(p.getName())) {
				Main.names.remove(p.getName());
				p.setDisplayName(p.getName());
				p.setPlayerListName(p.getName());
				p.setCustomName(p.getName());
				p.sendMessage(MessageManager.Prefix + MessageManager.nonameam);
			} else {
				p.sendMessage(MessageManager.Prefix + MessageManager.nonname);
			}
		}
}
