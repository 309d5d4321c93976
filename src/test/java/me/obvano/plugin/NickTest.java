package me.obvano.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import me.obvano.plugin.args.AutoNick;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The plugin's jobs, through the stand-in server as a real server runs the plugin.
 */
public class NickTest {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private CraftServer server;

	@Before
	public void start() throws Exception {
		AutoNick.isNicked.clear();
		server = new CraftServer(new PrintStream(output, true, "UTF-8"));
		server.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * What the server prints for these console lines.
	 */
	private String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.console(line);
		}
		return output.toString("UTF-8");
	}

	@Test
	public void enableWritesConfigWithHeaderAndDefaults() throws Exception {
		Files.delete(Nick.file.toPath());
		Nick.cfg = YamlConfiguration.loadConfiguration(Nick.file);
		start();
		String text = new String(Files.readAllBytes(Nick.file.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.startsWith("# ################\n# N I C K  -  I T \n"));
		FileConfiguration saved = YamlConfiguration.loadConfiguration(Nick.file);
		assertEquals("&f%nickname%", saved.getString("Nick.TagName"));
		assertEquals("&7%display%&8: &7%nachicht%", saved.getString("Nick.ChatFormat"));
		assertEquals(Arrays.asList("Mr_"), saved.getStringList("Random.Nick.Slot_1"));
		assertEquals(Arrays.asList("Creepy123"), saved.getStringList("Random.Nick.Slot_2"));
	}

	@Test
	public void nickhelpAnswersWithHelpOrSyntax() throws Exception {
		String help = run("join Alice Nick.Help", "Alice /nickhelp");
		assertTrue(help.startsWith("[Alice] §8-=-= §8[§5Nick§8] §3Hilfe §8=-=-\n[Alice] §5/NickHelp §7Sieht alle Nick Kommandos.\n"));
		assertEquals(11, help.split("\n").length);
		assertEquals("[Alice] §8[§5Nick§8] §cSyntax: /NickHelp\n", run("Alice /nickhelp x"));
	}
}
