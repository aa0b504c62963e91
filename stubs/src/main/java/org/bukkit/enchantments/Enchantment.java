// Stand-in of the Bukkit API: the enchantments the kit uses, with their normal maximum levels.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL(5), PROTECTION_ENVIRONMENTAL(4), DURABILITY(3);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}
