// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration{
	Map<String, Object> values = new LinkedHashMap<>();
	Map<String, Object> defaults = new LinkedHashMap<>();
	boolean copyDefaults;

	public void load(File file) throws IOException{
		// A missing file leaves the configuration empty here; Bukkit's load throws
		// FileNotFoundException instead.
		if(file.exists()){
			values = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		}
		values = values == null ? new LinkedHashMap<>() : values;
	}

	// With copyDefaults, the defaults of keys missing from the file are written too.
	public void save(File file) throws IOException{
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : values);
		all.putAll(values);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dump(all).getBytes("UTF-8"));
	}

	Object get(String key){
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	public int getInt(String key){
		return get(key) instanceof Number ? ((Number) get(key)).intValue() : 0;
	}

	public boolean getBoolean(String key){
		return Boolean.TRUE.equals(get(key));
	}

	public String getString(String key){
		return get(key) == null ? null : get(key).toString();
	}

	public List<String> getStringList(String key){
		return get(key) instanceof List ? (List<String>) get(key) : new ArrayList<>();
	}

	public void addDefault(String key, Object value){
		defaults.put(key, value);
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean copy){
		copyDefaults = copy;
	}
}
