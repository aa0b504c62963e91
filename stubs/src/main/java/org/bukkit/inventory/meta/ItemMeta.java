// Stand-in of the Bukkit API: an item's display name and enchantments.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

	private String displayName;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

	public ItemMeta() {
	}

	public ItemMeta(ItemMeta copied) {
		displayName = copied.displayName;
		enchants.putAll(copied.enchants);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * Live map here; Bukkit's getEnchants gives an unmodifiable copy.
	 */
	public Map<Enchantment, Integer> getEnchants() {
		return enchants;
	}
}
