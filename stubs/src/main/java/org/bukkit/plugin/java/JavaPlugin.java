/*
 * Stand-in for the Bukkit API, not the real one: the base of a plug-in's main class, which the
 * stand-in server creates from plugin.yml.
 */
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	/**
	 * The command that plugin.yml declares under this name, or null for one it does not declare.
	 */
	public PluginCommand getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}
}
