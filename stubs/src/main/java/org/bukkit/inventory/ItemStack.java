/*
 * Stand-in for the Bukkit API, not the real one: an item of one material and data value with its
 * meta; the stand-in keeps no amount.
 */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.durability = damage;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, 1, stack.durability);
		this.meta = stack.getItemMeta();
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	/**
	 * A copy: changes to it count only once it is set again.
	 */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}
}
