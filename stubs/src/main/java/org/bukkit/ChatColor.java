// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor{
	/**
	 * Only two colours exist here; Bukkit's ChatColor defines all of them.
	 */
	DARK_RED('4'), RED('c');

	char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text){
		char[] c = text.toCharArray();
		for(int i = 0; i < c.length - 1; i++){
			if(c[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) > -1){
				c[i] = '\u00a7';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
