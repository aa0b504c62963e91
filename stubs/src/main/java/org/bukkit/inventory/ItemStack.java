// Stand-in of the Bukkit API, written from the plug-in's calls. The meta is handed out and taken
// in as copies.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public ItemMeta getItemMeta() {
		return new ItemMeta(meta);
	}

	public void setItemMeta(ItemMeta newMeta) {
		meta = new ItemMeta(newMeta);
	}

	/** Refuses a level outside 1 to the enchantment's normal maximum. */
	public void addEnchantment(Enchantment enchantment, int level) {
		if (level < 1 || level > enchantment.getMaxLevel()) {
			throw new IllegalArgumentException(enchantment + " has no level " + level);
		}
		meta.getEnchants().put(enchantment, level);
	}

	@Override
	public String toString() {
		String name = meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"";
		return type + (data == 0 ? "" : ":" + data) + " x" + amount + name + (meta.getEnchants().isEmpty() ? "" : " " + meta.getEnchants());
	}
}
