/*
 * Stand-in for the Bukkit API, not the real one: only the materials in use.
 */
package org.bukkit;

public enum Material {
	AIR, NAME_TAG, WOOL
}
