/*
 * Stand-in for the Bukkit API, not the real one: the static entry points, backed by the state
 * that StandInServer sets up.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static PluginManager pluginManager;
	static BukkitScheduler scheduler;
	static final Map<String, PluginCommand> commands = new HashMap<>();

	private Bukkit() {
	}

	public static void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	/**
	 * The command that the loaded plugin.yml declares under this name, or null.
	 */
	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
}
