// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{
	Material type;
	ItemMeta meta;

	public ItemStack(Material type){
		this.type = type;
	}

	public ItemStack(int type){
		this(Material.getMaterial(type));
	}

	public Material getType(){
		return type;
	}

	public int getTypeId(){
		return type.getId();
	}

	public ItemMeta getItemMeta(){
		return type == Material.AIR ? null : new ItemMeta(meta);
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = new ItemMeta(meta);
	}

	/**
	 * Prints the numeric id and meta, unlike Bukkit's "ItemStack{TYPE x amount}" text.
	 */
	public String toString(){
		return getTypeId() + (meta == null ? "" : meta.toString());
	}
}
