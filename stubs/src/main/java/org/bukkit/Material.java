// Stand-in for Bukkit's Material.
package org.bukkit;

import org.bukkit.material.MaterialData;

public enum Material{
	/**
	 * Only these eight materials exist here, unlike Bukkit's full list.
	 */
	AIR(0), STONE(1), IRON_SWORD(267), DIAMOND_SWORD(276), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312),
	DIAMOND_BOOTS(313);

	int id;

	Material(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public static Material getMaterial(int id){
		for(Material m : values()){
			if(m.id == id){
				return m;
			}
		}
		return null;
	}

	public Class<? extends MaterialData> getData(){
		return MaterialData.class;
	}
}
