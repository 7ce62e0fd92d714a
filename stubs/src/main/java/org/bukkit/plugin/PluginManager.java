// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;

public class PluginManager{
	public Map<String, Plugin> plugins = new HashMap<>();
	Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, Plugin plugin){
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class)){
				handlers.put(m, listener);
			}
		}
	}

	public Plugin getPlugin(String name){
		return plugins.get(name);
	}

	/**
	 * Handlers run in registration order with no priorities or ignoreCancelled, unlike Bukkit.
	 */
	public void callEvent(Event event){
		handlers.forEach((method, listener) -> {
			if(method.getParameterTypes()[0].isInstance(event)){
				try{
					method.invoke(listener, event);
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
}
