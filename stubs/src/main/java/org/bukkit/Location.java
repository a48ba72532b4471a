/*
 * Stand-in for the Bukkit API, not the real one: the stand-in server has no world, so a
 * location holds nothing.
 */
package org.bukkit;

public class Location {
}
