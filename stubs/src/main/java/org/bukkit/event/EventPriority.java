/*
 * Stand-in for the Bukkit API, not the real one: handlers run in this order, LOWEST first and
 * MONITOR last.
 */
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
