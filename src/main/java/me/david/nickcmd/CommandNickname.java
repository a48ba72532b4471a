/*
 * Handles /nick for players with Nick.change; other senders get an error and players without the
 * permission get no reply. No arguments draws a random name from the config pool. One argument
 * means remove, reload, help, or otherwise a custom nickname. Setting or removing a nickname
 * updates Main.names and the display, list and custom names, then starts a short per-tick task
 * that swaps the entry in Main.tabnames. Two or more arguments do nothing.
 */
package me.david.nickcmd;

import java.util.ArrayList;

import me.david.Messages.MessageManager;
import me.david.nick.Config;
import me.david.nick.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandNickname implements CommandExecutor {
	
	/**
	 * Unused: each task counts its own hight from 5 down to 0 and cancels itself by its own id.
	 */
	int hight = 5;
	int countdown;
	
	/**
	 * The random name drawn last.
	 */
	public static String nname;
	
	/**
	 * Owning plugin passed to the scheduler for each tab task.
	 */
	public Main main;

	public CommandNickname(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(MessageManager.Prefix+MessageManager.cmderror);
			return true;
		}

		// Account name; the key into Main.names.
		String name = sender.getName();
		Player p = (Player) sender;
		// The name shown before this command; its task swaps it for the new one in tabnames.
		String oldname = p.getDisplayName();
		
		if(cmd.getName().equalsIgnoreCase("nick")) {
			if(p.hasPermission("Nick.change")) {
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("remove")) {
						// Only a player who holds a nickname can remove it; others get the nonname
						// message.
						if(Main.names.containsKey(name)) {
							Main.names.remove(name);
							
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.setDisplayName(p.getName());
							p.setPlayerListName(p.getName());
							p.setCustomName(p.getName());
							p.sendMessage(MessageManager.Prefix+MessageManager.nonameam);
							// Runs once per tick. At hight 4 it removes the old nickname from
							// tabnames, at 3 it adds the account name, and at 0 it cancels itself
							// and resets the counter to 5.
							final int[] task = new int[1];
							// The id sits in a one-element array so the runnable can cancel
							// itself; it runs first with no delay, then once per tick.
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
											Main.tabnames.add(p.getName());
										}
										if(hight == 0) {
											Bukkit.getScheduler().cancelTask(task[0]);
											hight = 5;
										}
									}
								}
							}, 0L, 1L);
							
						} else {
							p.sendMessage(MessageManager.Prefix+MessageManager.nonname);
						}
					} else if(p.hasPermission("Nick.reload") && args[0].equalsIgnoreCase("reload")) {
						
						// A 9-slot menu with yes at slot 2 and no at slot 6. This command only
						// opens it and does not act on either choice.
						Inventory inv = Bukkit.createInventory(null, 9, "§cNick reload");
						ArrayList<String> l = new ArrayList<>();
						
						ItemStack i = new ItemStack(Material.WOOL, 1, (short) 5);
						ItemMeta m = i.getItemMeta();
						l.add("§6Einstellungen zuruecksetzen?");
						l.add("§6Reset settings?");
						m.setDisplayName("§aJa §7/ §aYes");
						m.setLore(l);
						i.setItemMeta(m);
						
						ItemStack no = new ItemStack(Material.WOOL, 1, (short) 14);
						ItemMeta nometa = no.getItemMeta();
						nometa.setDisplayName("§cNein §7/ §cNo");
						no.setItemMeta(nometa);
						
						inv.setItem(2, i);
						inv.setItem(6, no);
						p.openInventory(inv);
						
					} else if(args[0].equalsIgnoreCase("help")) {
						// Matched with contains, DE first; any other value writes an error to the
						// console only, and the player sees nothing.
						if(Config.get().getString("Language").contains("DE")) {
							p.sendMessage("§7-----[§cNick§7]-----");
							p.sendMessage("§6/nick");
							p.sendMessage("§6/nick §7<name>");
							p.sendMessage("§6/nick remove");
							p.sendMessage("§6/nicktag");
							p.sendMessage("§6/nick reload");
							p.sendMessage("§7----------------");
						} else if(Config.get().getString("Language").contains("ENG")) {
							p.sendMessage("§7-----[§cNick§7]-----");
							p.sendMessage("§6/nick");
							p.sendMessage("§6/nick §7<name>");
							p.sendMessage("§7/nick remove");
							p.sendMessage("§6/nicktag");
							p.sendMessage("§6/nick reload");
							p.sendMessage("§7----------------");
						} else {
							System.out.println("FEHLER: Bitte ändere die Sprache (config.yml)");
							System.out.println("ERROR: Please change the Language (config.yml)");
						}
					} else {
						// Colour codes are turned from & into § before the cut, so each one uses
						// two of the 16 characters. For example, &cBob becomes §cBob, length 5.
						String n = ChatColor.translateAlternateColorCodes('&', args[0]);
						// The cut to 16 comes before the duplicate check. A 20-character name
						// is stored as its first 16 characters plus §r.
						if(n.length() > 16) {
							n = n.substring(0, 16);
						}
						// stored nicknames carry a trailing reset code
						if(!(Main.names.containsValue(n+"§r"))) {
							Main.names.put(name, n+"§r");
							
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.setDisplayName(n+"§r");
							p.setPlayerListName(n+"§r");
							p.setCustomName(n+"§r");
							sender.sendMessage(MessageManager.Prefix+MessageManager.nownname+n+"§r");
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
											// Read on the task's second run, when the display name
											// is already the new nickname.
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
							p.sendMessage(MessageManager.Prefix+MessageManager.nickause);
						}

					}	
				} else if(args.length == 0) {
					ArrayList<String> ll = new ArrayList<>();
					// A fresh copy of the configured pool on each call.
					ll.addAll(Config.get().getStringList("RandomNickNames"));
	                // The pool counts as used up when as many nicknames are held as it has
	                // entries. An empty pool also ends here.
	                if (!ll.isEmpty() && Main.names.size() != ll.size()) {
	                    // Uniform index from 0 to size minus 1; a pool of 14 gives 0 to 13.
	                    int rdm = (int) (Math.random() * ll.size());
	                    nname = ll.get(rdm);
	                    if (nname.length() > 16) {
	                    	nname = nname.substring(0, 16);
	                    }
	                    // A name already taken is not redrawn; the player is only told to try
	                    // again.
	                    if (!Main.names.containsValue(nname+"§r")) {
	                        Main.names.put(name, nname+"§r");
	                        p.setDisplayName(nname+"§r");
	                        p.setPlayerListName(nname+"§r");
	                        p.setCustomName(nname+"§r");
	                        p.sendMessage(MessageManager.Prefix+MessageManager.nownname+nname+"§r");	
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
	                        p.sendMessage(MessageManager.Prefix+MessageManager.tryag);
	                    }
	                } else {
	                    p.sendMessage(MessageManager.Prefix+MessageManager.rnnameemp);
	                }    
				}
			}
		}
		
		return true;
	}
}
