// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public class JavaPlugin implements Plugin{
	// Set before the subclass's field initialisers run.
	Server server = Server.loading;
	File configFile = new File(server.folder, "config.yml");
	FileConfiguration config;

	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig(){
		// Reads only the data folder's config.yml; Bukkit's reloadConfig also takes defaults from
		// the jar's config.yml.
		config = new FileConfiguration();
		try{
			config.load(configFile);
		} catch(IOException e){
			e.printStackTrace();
		}
	}

	public void saveConfig(){
		try{
			getConfig().save(configFile);
		} catch(IOException e){
			e.printStackTrace();
		}
	}

	public Server getServer(){
		return server;
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
