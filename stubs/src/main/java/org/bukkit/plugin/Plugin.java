/*
 * Stand-in for the Bukkit API, not the real one: the plug-in that owns listeners and tasks.
 */
package org.bukkit.plugin;

public interface Plugin {
}
