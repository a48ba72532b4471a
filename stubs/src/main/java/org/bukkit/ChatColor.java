/*
 * Stand-in for the Bukkit API, not the real one: colour codes in chat texts.
 */
package org.bukkit;

public final class ChatColor {

	private ChatColor() {
	}

	/**
	 * Turns altColorChar followed by a colour or format code (0-9, a-f, k-o, r, either case)
	 * into § followed by that code; any other altColorChar stays.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for(int i = 0; i < chars.length - 1; i++) {
			if(chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = '§';
			}
		}
		return new String(chars);
	}
}
