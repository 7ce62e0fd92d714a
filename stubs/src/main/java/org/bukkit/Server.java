// Stand-in for a Minecraft server, played from its console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.function.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

/**
 * Bukkit's Server is an interface implemented by the server software; this class instead loads one
 * plugin per load call from its plugin.yml and plays console lines of the form "name action args",
 * printing "cancelled" or "passed" after each event fired through call.
 */
public class Server{
	public static Server loading;
	public File folder;
	File dir;
	Consumer<String> out;
	PluginManager pluginManager = new PluginManager();
	Map<String, Player> players = new HashMap<>();
	Map<String, JavaPlugin> commands = new HashMap<>();

	public Server(File dir, Consumer<String> out){
		this.dir = dir;
		this.out = out;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public void load(ClassLoader loader) throws Exception{
		Map<String, ?> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		loading = this;
		folder = new File(dir, "plugins/" + yml.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		for(String name : ((Map<String, ?>) yml.get("commands")).keySet()){
			commands.put(name, plugin);
		}
		pluginManager.plugins.put((String) yml.get("name"), plugin);
		plugin.onEnable();
	}

	boolean call(Event event){
		pluginManager.callEvent(event);
		out.accept(event.isCancelled() ? "cancelled" : "passed");
		return event.isCancelled();
	}

	public void run(String line){
		String[] a = line.split(" ");
		Player p = players.get(a[0]);
		try{
			if(a[0].equals("plugin")){
				pluginManager.plugins.put(a[1], new Plugin(){});
			} else if(a[1].equals("join")){
				players.put(a[0], p = new Player(a[0], new World(a[2]), line.endsWith(" op"), out));
				pluginManager.callEvent(new PlayerJoinEvent(p));
			} else if(a[1].equals("perm")){
				p.permissions.add(a[2]);
			} else if(a[1].equals("hit")){
				call(new EntityDamageByEntityEvent(p, players.get(a[2])));
			} else if(a[1].startsWith("/")){
				if(!commands.get(a[1].substring(1)).onCommand(p, new Command(), a[1].substring(1), Arrays.copyOfRange(a, 2, a.length))){
					p.sendMessage(a[1]);
				}
			} else{
				PlayerInventory inventory = p.getInventory();
				int slot = a.length > 2 ? Integer.parseInt(a[2]) : inventory.held;
				ItemStack item = slot < 0 ? null : inventory.getItem(slot);
				if(a[1].equals("put")){
					inventory.setItem(slot, new ItemStack(Integer.parseInt(a[3])));
				} else if(a[1].equals("hold") && !call(new PlayerItemHeldEvent(p, slot))){
					inventory.held = slot;
				} else if(a[1].equals("drop") && !call(new PlayerDropItemEvent(p))){
					inventory.setItem(slot, null);
				} else if(a[1].equals("click")){
					call(new InventoryClickEvent(p, item == null && slot >= 0 ? new ItemStack(Material.AIR) : item));
				} else if(a[1].equals("show")){
					for(int i = 0; i < 40; i++){
						line += inventory.getItem(i) == null ? "" : " " + i + "=" + inventory.getItem(i);
					}
					out.accept(line);
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void main(String[] jars) throws Exception{
		Server server = new Server(new File("."), System.out::println);
		for(String jar : jars){
			server.load(new URLClassLoader(new URL[]{new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
		}
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			server.run(in.nextLine());
		}
	}
}
