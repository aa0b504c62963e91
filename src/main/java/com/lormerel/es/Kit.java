/*
 * Gives one player the fixed last-man-standing kit: it builds and names its items, enchants the
 * sword and the four diamond armor pieces, and writes the weapon, food, pearls, potions and armor
 * into the player's inventory and armor slots. Whatever those slots held is replaced, so a caller
 * that wants the player's own items back has to save them first, as the join subcommand does
 * before calling it.
 */
package com.lormerel.es;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Kit {
	
	/**
	 * Static and keeps no state; each call builds new item stacks, so calling it again rewrites
	 * the same slots with the same kit.
	 */
	public static void giveKit(Player p) {
		ItemStack bed = new ItemStack(Material.BED);
		// The name is set on the meta object and only reaches the stack through setItemMeta, the
		// same three steps every item below repeats.
		ItemMeta bedmeta = bed.getItemMeta();
		bedmeta.setDisplayName("§6§lBack Lobby");
		bed.setItemMeta(bedmeta);
		
		ItemStack health = new ItemStack(Material.POTION, 1, (short) 16421);
		ItemMeta healthmeta = health.getItemMeta();
		healthmeta.setDisplayName("§dLMS Kit");
		health.setItemMeta(healthmeta);
		
		ItemStack speed = new ItemStack(Material.POTION, 1, (short) 8226);
		ItemMeta speedmeta = speed.getItemMeta();
		speedmeta.setDisplayName("§dLMS Kit");
		speed.setItemMeta(speedmeta);
		
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta swordm = sword.getItemMeta();
		swordm.setDisplayName("§dLMS Kit");
		sword.setItemMeta(swordm);
		// The enchantment is added after setItemMeta; adding it before would let the later
		// setItemMeta replace the meta with one taken before the enchantment and drop it.
		sword.addEnchantment(Enchantment.DAMAGE_ALL, 5);
		
		ItemStack casco = new ItemStack(Material.DIAMOND_HELMET);
		ItemMeta cascom = casco.getItemMeta();
		cascom.setDisplayName("§dLMS Kit");
		casco.setItemMeta(cascom);
		// addEnchantment checks the level, so these levels (5 on the sword, 4 and 3 on armor) must
		// stay within each enchantment's normal maximum.
		casco.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
		casco.addEnchantment(Enchantment.DURABILITY, 3);
		
		ItemStack peto = new ItemStack(Material.DIAMOND_CHESTPLATE);
		ItemMeta petom = peto.getItemMeta();
		petom.setDisplayName("§dLMS Kit");
		peto.setItemMeta(petom);
		peto.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
		peto.addEnchantment(Enchantment.DURABILITY, 3);
		
		ItemStack panta = new ItemStack(Material.DIAMOND_LEGGINGS);
		ItemMeta pantam = panta.getItemMeta();
		pantam.setDisplayName("§dLMS Kit");
		panta.setItemMeta(pantam);
		panta.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
		panta.addEnchantment(Enchantment.DURABILITY, 3);
		
		ItemStack bota = new ItemStack(Material.DIAMOND_BOOTS);
		ItemMeta botam = bota.getItemMeta();
		botam.setDisplayName("§dLMS Kit");
		bota.setItemMeta(botam);
		bota.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
		bota.addEnchantment(Enchantment.DURABILITY, 3);
		
		ItemStack arrow = new ItemStack(Material.ARROW);
		ItemMeta arrowm = casco.getItemMeta();
		arrowm.setDisplayName("§dLMS Kit");
		arrow.setItemMeta(arrowm);
		
		ItemStack epearl = new ItemStack(Material.ENDER_PEARL, 16);
		ItemMeta epearlm = epearl.getItemMeta();
		epearlm.setDisplayName("§dLMS Kit");
		epearl.setItemMeta(epearlm);
		
		ItemStack food = new ItemStack(Material.COOKED_BEEF, 32);
		ItemMeta foodm = food.getItemMeta();
		foodm.setDisplayName("§dLMS Kit");
		food.setItemMeta(foodm);
		
		// Slots 0 to 8 are the hotbar and 9 to 35 the three storage rows; the speed item goes in
		// slot 3 and at the start of each storage row (9, 18, 27), and health fills the other 29
		// slots from 4 to 35.
		p.getInventory().setItem(0, sword);
		p.getInventory().setItem(1, food);
		p.getInventory().setItem(2, epearl);
		p.getInventory().setItem(3, speed);
		p.getInventory().setItem(4, health);
		p.getInventory().setItem(5, health);
		p.getInventory().setItem(6, health);
		p.getInventory().setItem(7, health);
		p.getInventory().setItem(8, health);
		p.getInventory().setItem(9, speed);
		p.getInventory().setItem(10, health);
		p.getInventory().setItem(11, health);
		p.getInventory().setItem(12, health);
		p.getInventory().setItem(13, health);
		p.getInventory().setItem(14, health);
		p.getInventory().setItem(15, health);
		p.getInventory().setItem(16, health);
		p.getInventory().setItem(17, health);
		p.getInventory().setItem(18, speed);
		p.getInventory().setItem(19, health);
		p.getInventory().setItem(20, health);
		p.getInventory().setItem(21, health);
		p.getInventory().setItem(22, health);
		p.getInventory().setItem(23, health);
		p.getInventory().setItem(24, health);
		p.getInventory().setItem(25, health);
		p.getInventory().setItem(26, health);
		p.getInventory().setItem(27, speed);
		p.getInventory().setItem(28, health);
		p.getInventory().setItem(29, health);
		p.getInventory().setItem(30, health);
		p.getInventory().setItem(31, health);
		p.getInventory().setItem(32, health);
		p.getInventory().setItem(33, health);
		p.getInventory().setItem(34, health);
		p.getInventory().setItem(35, health);
		// Armor goes through its own setters, outside the 0 to 35 range filled above.
		p.getInventory().setHelmet(casco);
		p.getInventory().setChestplate(peto);
		p.getInventory().setLeggings(panta);
		p.getInventory().setBoots(bota);
		

	}
}
