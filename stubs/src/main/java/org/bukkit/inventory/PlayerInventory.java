// Stand-in of the Bukkit API: 36 main slots and 4 armour slots (boots, leggings, chestplate,
// helmet). The contents are handed out as new arrays.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

	private final ItemStack[] contents = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public void setBoots(ItemStack item) {
		armor[0] = item;
	}

	public void setLeggings(ItemStack item) {
		armor[1] = item;
	}

	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}

	public void setHelmet(ItemStack item) {
		armor[3] = item;
	}

	public void clear() {
		Arrays.fill(contents, null);
		Arrays.fill(armor, null);
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		System.arraycopy(items, 0, contents, 0, contents.length);
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		System.arraycopy(items, 0, armor, 0, armor.length);
	}
}
