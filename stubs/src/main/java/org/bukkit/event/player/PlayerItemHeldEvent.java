// Stand-in for Bukkit's PlayerItemHeldEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemHeldEvent extends PlayerEvent{
	/**
	 * No previous slot, unlike Bukkit's getPreviousSlot.
	 */
	int newSlot;

	public PlayerItemHeldEvent(Player player, int newSlot){
		super(player);
		this.newSlot = newSlot;
	}

	public int getNewSlot(){
		return newSlot;
	}
}
