/*
 * Stand-in for the Bukkit API, not the real one: a player's 36 slots and the hotbar slot it
 * holds.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	/**
	 * The held item, or AIR for an empty slot.
	 */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
