/*
 * Turns one configured item type into a PvP pass: a hit between two players goes through only when
 * both hold that item, unless the world is listed in "disabled_worlds" or "pvp filter" is off.
 * Moving the hotbar onto the item puts armor from configured ids on the player, and moving it off
 * clears all armor slots. Outside listed worlds it also cancels item drops and inventory clicks
 * for non-op players without the bypass permissions. onEnable must run loadConfiguration before it
 * reads the ids and registers the listeners, because every handler depends on those values.
 */
package me.velvavo.itempvp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	/**
	 * Overwritten with the name of each player who joins, so it holds the most recent joiner.
	 */
	String check_player;
	/**
	 * These fields are read once, in onEnable after loadConfiguration, so later config edits do
	 * not change them.
	 */
	int id;
	/**
	 * Resolved from the numeric "id" through the deprecated id lookup, which the annotation
	 * silences.
	 */
	@SuppressWarnings("deprecation")
	Material pvpItem;
	/**
	 * These armor ids are used only by the click filter; onSlotChange reads the same keys from the
	 * config again.
	 */
	int helmetId;
	int chestId;
	int leggingsId;
	int bootsId;
	Player p;

	//convert & to color codes
	public static String format(String format){
		// Replaces '&' codes with colors, so "&6[" becomes "[" in gold.
		return ChatColor.translateAlternateColorCodes('&', format);
	}

	/**
	 * loadConfiguration appends to this list on every call, so a second call would give the item
	 * two identical lore lines.
	 */
	List<String> lore = new ArrayList<String>();

	//Writes the default config values
	public void loadConfiguration(){
		lore.add("Use me to PvP!");
		// Reads the file from disk and writes it back before any defaults are added.
		this.reloadConfig();
		this.saveConfig();
		// The default world list holds a single placeholder name.
		ArrayList<String>list = new ArrayList<String>();
		list.add("world_pvp_is_disabled_in");
		this.getConfig().addDefault("pvp filter", true);
		this.getConfig().addDefault("helmet on hold", 310);
		this.getConfig().addDefault("chestplate on hold", 311);
		this.getConfig().addDefault("leggings on hold", 312);
		this.getConfig().addDefault("boots on hold", 313);
		this.getConfig().addDefault("stop entity drops", true);
		this.getConfig().addDefault("chat message on drop", "&6[&bPVP&6] &cSorry but you can not drop items in the hub!");
		this.getConfig().addDefault("id", 276);
		this.getConfig().addDefault("id on join", false);
		this.getConfig().addDefault("item displayname", "&bPvP Item");
		this.getConfig().addDefault("can click inv", false);
		this.getConfig().addDefault("stop-none-ItemPvP-items-to", false);
		this.getConfig().addDefault("disabled_worlds", list);
		this.getConfig().addDefault("msg on inv click","&6[&bPVP&6]&c Sorry you can not do that on the hub!");
		// copyDefaults(true) copies only keys missing from the file, so the next save adds new
		// keys and keeps values already edited.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}



	@Override
	public void onEnable(){
		// Loads the config first so the getInt calls below see values from the file or the
		// defaults.
		loadConfiguration();
		id = this.getConfig().getInt("id");
		pvpItem = Material.getMaterial(id);
		helmetId = this.getConfig().getInt("helmet on hold");
		chestId = this.getConfig().getInt("chestplate on hold");
		leggingsId = this.getConfig().getInt("leggings on hold");
		bootsId = this.getConfig().getInt("boots on hold");
		// Registered last, so no handler can run before the ids are set.
		getServer().getPluginManager().registerEvents(this, this);


	}



	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		Player p = e.getPlayer();
		if(this.getConfig().getBoolean("stop entity drops")){

			// The empty branch lets the drop through in a listed world, for ops, or with
			// pvp.nodrop; every other drop is cancelled and the message is sent.
			if(this.getConfig().getStringList("disabled_worlds").contains(p.getWorld().getName()) || p.isOp() || p.hasPermission("pvp.nodrop")){

			} else {
				e.setCancelled(true);
				p.sendMessage(format(this.getConfig().getString("chat message on drop")));
			}
		}
	}
	@EventHandler
	public void join(PlayerJoinEvent e){
		Player player = e.getPlayer();
		check_player = player.getName();
		String w = player.getWorld().getName();
		if(this.getConfig().getBoolean("id on join")){
			// Gives the item only when "id on join" is on, the player has no stack of that type,
			// and the world is not listed.
			if(!(e.getPlayer().getInventory().contains(pvpItem) || !this.getConfig().getBoolean("id on join") || this.getConfig().getStringList("disabled_worlds").contains(w))){
				pvpItem.getData().getName().replace(pvpItem.getData().getName(), format(this.getConfig().getString("item displayname")));
				// Builds a single item with the configured display name and the shared lore list.
				ItemStack dsword = new ItemStack(pvpItem);
				ItemMeta meta = dsword.getItemMeta();
				meta.setDisplayName(format(this.getConfig().getString("item displayname")));
				meta.setLore(lore);
				dsword.setItemMeta(meta);
				e.getPlayer().getInventory().addItem(dsword);

			}
		}
		// Ops and holders of "*" who lack the item, outside listed worlds, get this notice only
		// when a plugin under that name is loaded.
		if((player.isOp() || player.hasPermission("*")) && !this.getConfig().getStringList("disabled_worlds").contains(player.getWorld().getName()) && !player.getInventory().contains(pvpItem)){
			if(getServer().getPluginManager().getPlugin("Essentials") != null){
				player.sendMessage(ChatColor.DARK_RED + "[ItemPvP] " + ChatColor.RED + "Notifying you that you can use essentials with a starter kit if you want to add enchantments or item meta to the pvp item!"
						+ " (Do not panic! This message is only sent to ops ~BlockSmith)");
			}

		}
	}
	@EventHandler
	public void onInvclick(InventoryClickEvent e){
		// The cast assumes the clicker is always a Player.
		Player player = (Player)e.getWhoClicked();
		// A listed world, op status or pvp.override skips all click checks.
		if((!this.getConfig().getStringList("disabled_worlds").contains(player.getWorld().getName()) && !player.isOp() && !player.hasPermission("pvp.override"))){
			int clickedId;
			if(!this.getConfig().getBoolean("can click inv")){
				// An empty slot maps to 0, so it matches no id unless one is set to 0.
				clickedId = e.getCurrentItem() == null ? 0 : e.getCurrentItem().getTypeId();
				// Clicking a stack whose id equals the PvP item id or any armor id cancels the
				// click, e.g. a stack with id helmetId.
				if((clickedId == id || clickedId == bootsId || clickedId == leggingsId ||clickedId == chestId || clickedId == helmetId)){
					player.sendMessage(format(this.getConfig().getString("msg on inv click")));
					e.setCancelled(true);

				} else if(this.getConfig().getBoolean("stop-none-ItemPvP-items-to")){
					player.sendMessage(format(this.getConfig().getString("msg on inv click")));
					e.setCancelled(true);
				}

			}
		}


	}
	@EventHandler
	public void onSlotChange(PlayerItemHeldEvent e){
		Player p = e.getPlayer();
		// Used for every clear below; clearing replaces whatever armor the player wore, not only
		// armor this plugin gave.
		ItemStack air = new ItemStack(Material.AIR);

		// An empty target slot clears all four armor slots through the else branch.
		if(p.getInventory().getItem(e.getNewSlot()) != null){
			if (p.getInventory().getItemInHand() != air){
				if(p.getInventory().getItem(e.getNewSlot()).getType().equals(pvpItem) && !this.getConfig().getStringList("disabled_worlds").contains(p.getWorld().getName())){
					// Built with the deprecated numeric id constructor from the current config
					// values.
					ItemStack hel = new ItemStack(this.getConfig().getInt("helmet on hold"));
					ItemStack che = new ItemStack(this.getConfig().getInt("chestplate on hold"));
					ItemStack leg = new ItemStack(this.getConfig().getInt("leggings on hold"));
					ItemStack boots = new ItemStack(this.getConfig().getInt("boots on hold"));
					p.getInventory().setHelmet(hel);
					p.getInventory().setChestplate(che);
					p.getInventory().setLeggings(leg);
					p.getInventory().setBoots(boots);
				}
				else if (p.getInventory().getItem(e.getNewSlot()).equals(pvpItem) && !this.getConfig().getStringList("disabled_worlds").contains(p.getWorld().getName())){
					p.getInventory().setHelmet(air);
					p.getInventory().setChestplate(air);
					p.getInventory().setLeggings(air);
					p.getInventory().setBoots(air);
				}
				// Leaving the PvP item outside a listed world strips the armor; in a listed world
				// the armor stays as it is.
				if(p.getInventory().getItem(e.getNewSlot()).getType() != pvpItem && !this.getConfig().getStringList("disabled_worlds").contains(p.getWorld().getName())){
					p.getInventory().setHelmet(air);
					p.getInventory().setChestplate(air);
					p.getInventory().setLeggings(air);
					p.getInventory().setBoots(air);
				}
			} else{
				p.getInventory().setHelmet(air);
				p.getInventory().setChestplate(air);
				p.getInventory().setLeggings(air);
				p.getInventory().setBoots(air);
			}


		} else {
			p.getInventory().setHelmet(air);
			p.getInventory().setChestplate(air);
			p.getInventory().setLeggings(air);
			p.getInventory().setBoots(air);
		}
	}




	@EventHandler
	public void stopPvP(EntityDamageByEntityEvent e){

		// Only damage from one player to another is filtered; all other damage passes.
		if(e.getDamager() instanceof Player && e.getEntity() instanceof Player){
			Player dmger = (Player) e.getDamager();
			Player player = (Player) e.getEntity();
			String w = player.getWorld().getName();
			if(e.getEntity() instanceof Player){

				// Outside listed worlds and with "pvp filter" on, a hit where either player lacks the
				// item goes on to the checks below.
				if((dmger.getItemInHand().getType() != pvpItem || player.getItemInHand().getType() != pvpItem) && !this.getConfig().getStringList("disabled_worlds").contains(w) && this.getConfig().getBoolean("pvp filter")) {


					// Taken together, a hit between players goes through only when both hold the
					// PvP item, in a listed world, or with "pvp filter" off.
					if(dmger.getItemInHand().getType() != pvpItem && player.getItemInHand().getType() == pvpItem && !this.getConfig().getStringList("disabled_worlds").contains(w)){

						e.setCancelled(true);
						dmger.sendMessage(format("&6[&bPVP&6]&c You need the PvP item in order to attack&6 ") + player.getName());
					}else if(dmger.getItemInHand().getType() == pvpItem && player.getItemInHand().getType() != pvpItem && !this.getConfig().getStringList("disabled_worlds").contains(w)){
						e.setCancelled(true);
						dmger.sendMessage(format("&6[&bPVP&6] ") +player.getName() + ChatColor.RED + " does not have the pvp item D:");
					} else {
						// Neither holds the item; with the two branches above, this covers every
						// case the outer test lets in.
						if(dmger.getItemInHand().getType() != pvpItem && player.getItemInHand().getType() != pvpItem && !this.getConfig().getStringList("disabled_worlds").contains(w)){
							e.setCancelled(true);
							dmger.sendMessage(format("&6[&bPVP&6]&c You need the PvP item in order to attack&6 ") + player.getName());
						}
					}
				}

			}
		}
	}
	/**
	 * Non-player senders get true and nothing happens.
	 */
	public boolean onCommand(CommandSender Sender,Command cmd,String commandLabel,String[] args){
		if(!(Sender instanceof Player)){
			return true;
		}
		Player p = (Player) Sender;
		ItemStack item;

		// Matches on the label typed, so a command alias with a different label reaches neither
		// branch.
		if(commandLabel.equalsIgnoreCase("itempvp")){
			p.sendMessage(ChatColor.RED + "Plugin made by BlockSmith! :)");
		}
		else if(commandLabel.equalsIgnoreCase("getitem")){
			// Without pvp.get the command does nothing and sends no reply.
			if(p.hasPermission("pvp.get")){
				// Uses the raw "id" value and adds no name or lore, unlike the item given on join.
				item = new ItemStack(this.getConfig().getInt("id"));
				p.getInventory().addItem(item);
				p.sendMessage(ChatColor.RED + "Your welcome :)");
			}
		}

		// Always returns true, so the server never shows a usage message.
		return true;
	}

}
