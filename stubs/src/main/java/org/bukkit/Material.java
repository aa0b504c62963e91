// Stand-in of the Bukkit API: the materials the kit uses and a few to give players.
package org.bukkit;

public enum Material {
	ARROW, BED, COOKED_BEEF, DIAMOND, DIAMOND_BOOTS, DIAMOND_CHESTPLATE, DIAMOND_HELMET, DIAMOND_LEGGINGS, DIAMOND_SWORD, DIRT, ENDER_PEARL, POTION, STONE
}
