// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory{
	public int held;
	ItemStack[] slots = new ItemStack[40];

	public boolean contains(Material material){
		return Arrays.stream(slots, 0, 36).anyMatch(item -> item != null && item.getType() == material);
	}

	/**
	 * Fills the first empty slot 0–35 without stacking or returning leftovers, unlike Bukkit.
	 */
	public void addItem(ItemStack... items){
		for(ItemStack item : items){
			int empty = Arrays.asList(slots).subList(0, 36).indexOf(null);
			if(empty > -1){
				slots[empty] = item;
			}
		}
	}

	public ItemStack getItem(int index){
		return slots[index];
	}

	public void setItem(int index, ItemStack item){
		slots[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack getItemInHand(){
		return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
	}

	public void setHelmet(ItemStack helmet){
		setItem(39, helmet);
	}

	public void setChestplate(ItemStack chestplate){
		setItem(38, chestplate);
	}

	public void setLeggings(ItemStack leggings){
		setItem(37, leggings);
	}

	public void setBoots(ItemStack boots){
		setItem(36, boots);
	}
}
