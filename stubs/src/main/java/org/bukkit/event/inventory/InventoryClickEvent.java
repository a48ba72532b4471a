/*
 * Stand-in for the Bukkit API, not the real one: a player clicks a slot of the inventory it has
 * open.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final InventoryView view;
	private final int slot;

	public InventoryClickEvent(InventoryView view, int slot) {
		this.view = view;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return view.getPlayer();
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	/**
	 * The item in the clicked slot, or null for an empty one.
	 */
	public ItemStack getCurrentItem() {
		return getInventory().getItem(slot);
	}

	/**
	 * The stand-in server moves no items on a click, so there is nothing to cancel.
	 */
	public void setCancelled(boolean cancel) {
	}

	public InventoryView getView() {
		return view;
	}
}
