// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Bukkit's ItemMeta is an interface; this is a plain class.
 */
public class ItemMeta{
	String displayName;
	List<String> lore;

	public ItemMeta(ItemMeta copy){
		if(copy != null){
			displayName = copy.displayName;
			lore = copy.lore;
		}
	}

	public void setDisplayName(String name){
		displayName = name;
	}

	public void setLore(List<String> lore){
		this.lore = lore;
	}

	public String toString(){
		return "{" + displayName + ", " + lore + "}";
	}
}
