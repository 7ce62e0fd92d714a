/*
 * Checks the plugin by loading it into a new Server under target/server, replaying console lines
 * such as "A join w op" or "A hit B", and comparing everything printed. Each play call deletes
 * config.yml first and, unless config is null, writes three fixed keys plus the test's extra YAML,
 * so no test sees a file left by another.
 */
package me.velvavo.itempvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest{
	File file = new File("target/server/plugins/ItemPvP/config.yml");

	// Plays the lines on the stand-in server with these config keys (no config.yml when null).
	String play(String config, String... lines) throws Exception{
		file.getParentFile().mkdirs();
		file.delete();
		if(config != null){
			Files.write(file.toPath(), ("disabled_worlds: [lobby]\nchat message on drop: '&cno'\nmsg on inv click: x\n" + config).getBytes());
		}
		StringBuilder out = new StringBuilder();
		Server server = new Server(new File("target/server"), s -> out.append(s + "\n"));
		server.load(getClass().getClassLoader());
		for(String line : lines){
			server.run(line);
		}
		return out.toString();
	}

	@Test
	public void config() throws Exception{
		// With no file, an op who runs /getitem and holds slot 0 ends with id 310 in slot 39, the
		// last slot that show prints.
		assertTrue(play(null, "A join w op", "A /getitem", "A hold 0", "A show").endsWith(" 39=310\n"));
		// Loading alone must make the plugin save its config: the given key survives and the
		// default id 276 is added.
		play("can click inv: true\n");
		String saved = new String(Files.readAllBytes(file.toPath()));
		assertTrue(saved.contains("\ncan click inv: true\n") && saved.contains("\nid: 276\n"));
	}

	@Test
	public void commands() throws Exception{
		assertEquals("[A] §cPlugin made by BlockSmith! :)\n", play("", "A join w", "A /itempvp"));
		assertEquals("[A] §cYour welcome :)\nA show 0=276\nB show\n",
				play("", "A join w", "A perm pvp.get", "A /getitem", "B join w", "B /getitem", "A show", "B show"));
	}

	@Test
	public void drop() throws Exception{
		assertEquals("[A] §cno\ncancelled\npassed\npassed\npassed\n", play("", "A join w", "A drop", "B join w op", "B drop",
				"C join w", "C perm pvp.nodrop", "C drop", "D join lobby", "D drop"));
	}

	@Test
	public void join() throws Exception{
		String out = play("", "A join w op", "plugin Essentials", "B join w op", "C join w");
		// Of the three joins, only B's, which comes after a plugin named Essentials is registered,
		// prints anything, and it prints just one line.
		assertTrue(out.startsWith("[B] §4[ItemPvP] §cNotifying") && out.split("\n").length == 1);
		assertEquals("A show 0=276{§bPvP, [Use me to PvP!]}\nB show\n", play("id on join: true\nitem displayname: '&bPvP'\n", "A join w", "A show", "B join lobby", "B show"));
	}

	@Test
	public void click() throws Exception{
		String[] lines = {"A join w", "A put 0 276", "A put 1 311", "A put 2 1", "A click 0", "A click 1", "A click 2", "A click -999"};
		assertEquals("[A] x\ncancelled\n[A] x\ncancelled\npassed\npassed\n", play("", lines));
		// With this key on, the clicks on stone in slot 2 and at -999 (a null item) also end in
		// the message and a cancel.
		assertTrue(play("stop-none-ItemPvP-items-to: true\n", lines).endsWith("[A] x\ncancelled\n[A] x\ncancelled\n"));
	}

	@Test
	public void hold() throws Exception{
		assertEquals("passed\nA show 1=276 36=313 37=312 38=311 39=310\npassed\nA show 1=276\n",
				play("", "A join w", "A put 1 276", "A hold 1", "A show", "A hold 2", "A show"));
	}

	@Test
	public void hit() throws Exception{
		assertEquals("passed\n[A] §6[§bPVP§6] C§c does not have the pvp item D:\ncancelled\n[C] §6[§bPVP§6]§c You need the PvP item in order to attack§6 A\n"
				+ "cancelled\npassed\n", play("", "A join w", "A put 0 276", "B join w", "B put 0 276", "C join w", "D join lobby",
				"A hit B", "A hit C", "C hit A", "C hit D"));
		assertEquals("passed\n", play("pvp filter: false\n", "A join w", "B join w", "A hit B"));
	}
}
