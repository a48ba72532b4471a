/*
 * Stand-in for the Bukkit API, not the real one: a player asks for completions in chat; the
 * handlers may change them.
 */
package org.bukkit.event.player;

import java.util.Collection;

import org.bukkit.entity.Player;

public class PlayerChatTabCompleteEvent extends PlayerEvent {

	private final Collection<String> completions;

	public PlayerChatTabCompleteEvent(Player player, Collection<String> completions) {
		super(player);
		this.completions = completions;
	}

	public Collection<String> getTabCompletions() {
		return completions;
	}
}
