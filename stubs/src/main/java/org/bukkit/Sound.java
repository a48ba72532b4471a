/*
 * Stand-in for the Bukkit API, not the real one: only the sounds in use.
 */
package org.bukkit;

public enum Sound {
	LEVEL_UP
}
