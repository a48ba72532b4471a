/*
 * Handles clicks in the inventory titled "§cNick reload", matched ignoring case, as a yes/no
 * prompt. Every click there is cancelled. The "Ja / Yes" item sends notices, schedules a short
 * per-tick task that reloads the config, overwrites it with default values and saves it, then
 * closes the view. The "Nein / No" item only closes the view.
 */
package me.david.Listeners;

import me.david.Messages.MessageManager;
import me.david.nick.Config;
import me.david.nick.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Inv implements Listener {
	
	int hight = 5;
	int countdown;
	public Main main;
	
    public Inv(Main main) {
    	this.main = main;
    }

	@EventHandler
		public void onClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
			if(e.getInventory().getName().equalsIgnoreCase("§cNick reload")) {
			e.setCancelled(true);
			try { 
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aJa §7/ §aYes")) {
					p.sendMessage(MessageManager.Prefix + "§cDie Einstellungen wurden zurückgesetzt.");
					p.sendMessage(MessageManager.Prefix + "§cThe settings are reset.");
					p.sendMessage(String.valueOf(MessageManager.Prefix));
					p.sendMessage(MessageManager.Prefix + "§cBitte reloade nochmal deinen Server");
					p.sendMessage(MessageManager.Prefix + "§cPlease reload your server");
					// One-slot array so the task can read its own id, which exists only after
					// scheduling returns.
					final int[] task = new int[1];
					task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
						int hight = 5;
						@Override
						public void run() {
							if(hight != 0) {
								hight--;
							if(hight == 4) {
							 	Config.load();
							}
							// Second run writes the defaults over the values just loaded,
							// including RandomNickNames from Main.nn, and saves them.
							if(hight == 3) {
								 	Config.get().set("for Colors", "§ + <ColorCode>");
									Config.get().set("Language", "DE");
									Config.get().set("Nicktag.enable", true);
									Config.get().set("Nicktag.item_slot", 1);
									Config.get().set("Nicktag_name", "§7[§cNick§7] Tool <Links|Rechtsklick>");
									Config.get().set("RandomNickNames", Main.nn);
								 	Config.safe();
							}
							
																						   // The task cancels itself on the fifth run; runs
																						   // three and four do nothing.
																						   if(hight == 0) {
								   Bukkit.getScheduler().cancelTask(task[0]);
								   hight = 5;
							}
							}
						}
					}, 0L, 1L);
					// The view closes at once, and the task does its work on later ticks.
					e.getView().close();
				} 
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cNein §7/ §cNo")) {
					e.getView().close();
				} 
			} catch(Exception ex) {
				// Any exception thrown while reading the clicked item or its name lands here and
				// only sends ".".
				p.sendMessage(".");
			}
	    } 
	}   
}
