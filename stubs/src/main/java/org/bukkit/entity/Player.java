// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import java.util.function.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;

public class Player implements CommandSender{
	public Set<String> permissions = new HashSet<>();
	PlayerInventory inventory = new PlayerInventory();
	String name;
	World world;
	boolean op;
	Consumer<String> out;

	public Player(String name, World world, boolean op, Consumer<String> out){
		this.name = name;
		this.world = world;
		this.op = op;
		this.out = out;
	}

	public String getName(){
		return name;
	}

	public World getWorld(){
		return world;
	}

	public boolean isOp(){
		return op;
	}

	// Without a permissions plug-in, ops have every node.
	public boolean hasPermission(String node){
		return op || permissions.contains(node);
	}

	/**
	 * Writes "[name] message" to the console output instead of sending it to a client.
	 */
	public void sendMessage(String message){
		out.accept("[" + name + "] " + message);
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public ItemStack getItemInHand(){
		return inventory.getItemInHand();
	}
}
