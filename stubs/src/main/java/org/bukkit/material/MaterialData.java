// Stand-in for Bukkit's MaterialData.
package org.bukkit.material;

public class MaterialData{
}
