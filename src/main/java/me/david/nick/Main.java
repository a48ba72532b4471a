/*
 * Enables the plugin and holds state shared across classes. names maps account names to current
 * nicknames, and tabnames is the list the command's tasks edit a tick at a time. nn is the default
 * nickname pool written into a new config. onEnable clears names, writes defaults, reloads the
 * config and messages, then registers two commands and three listeners.
 */
package me.david.nick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.david.Listeners.Interact;
import me.david.Listeners.Inv;
import me.david.Listeners.JoinQuit;
import me.david.Messages.MessageManager;
import me.david.nickcmd.CommandNickname;
import me.david.nickcmd.CommandNicknametag;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Read when this class is initialized, which is before onEnable creates or reloads the file.
	 */
	public static String Rdmnick = Config.get().getString("Nicktag_name");
	public static String[] nn = {"trdr_4353", "34tb5w", "23b44tHD", "qwerbr", "24b5qLP", "xXq23qbrXx", "rt4frLP","rbrtb4", "vrbwr3_", "a3b53", "§cRED", "§1BLUE", "§aGREEN", "§eYELLOW"};
	
	/**
	 * Values always end in §r, so lookups by value must add that suffix.
	 */
	public static Map<String, String> names = new HashMap<>();
	public static List<String> tabnames = new ArrayList<>();
	
	@Override
	public void onEnable() {
		Bukkit.broadcastMessage("§7[§cNick§7] §aerfolgreich geladen!");
		names.clear();
		// Defaults are written first so load can read them back on a first start.
		Config.create();
		Config.load();
		MessageManager.getMessages();
		getCommand("nick").setExecutor(new CommandNickname(this));
		getCommand("nicktag").setExecutor(new CommandNicknametag());
		PluginManager m = Bukkit.getPluginManager();
		m.registerEvents(new Inv(this), this);
		m.registerEvents(new Interact(this), this);
		m.registerEvents(new JoinQuit(this), this);

	}
}
