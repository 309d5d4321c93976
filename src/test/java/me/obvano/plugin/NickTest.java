/*
 * Runs the plugin on the CraftServer from the stubs folder and checks what comes out. Each test
 * starts a new server that prints into an in-memory stream, feeds it console lines through run,
 * and compares the "[NAME] text" lines that players and the console get, along with display and
 * tab-list names. Some state outlives one server because it sits in static fields.
 * AutoNick.isNicked is cleared before each start. Tests that change Nick.cfg put it back in
 * finally blocks, since Nick.cfg and Nick.file are shared with every later test. The random-nick
 * checks expect the default slots Mr_ and Creepy123.
 */
package me.obvano.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.obvano.plugin.args.AutoNick;
import me.obvano.plugin.client.modules.PlayerNickEvent;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The plugin's jobs, through the stand-in server as a real server runs the plugin.
 */
public class NickTest {
	/**
	 * The server and run share this stream; run resets it first, so each call returns only what
	 * its own lines printed.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private CraftServer server;

	@Before
	public void start() throws Exception {
		// isNicked is static, so without this a player nicked in an earlier test would still count
		// as nicked here.
		AutoNick.isNicked.clear();
		// The stream must use the same UTF-8 that run decodes with, or the § in the expected lines
		// would not compare equal.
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
		// Files.delete throws when the file is absent, so this relies on the file existing, as
		// after the @Before start. Emptying Nick.cfg as well lets the direct start below show what
		// onEnable writes when nothing is saved yet.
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
		// The answer is counted by splitting on newlines, so adding or dropping one help line
		// changes this 11.
		assertEquals(11, help.split("\n").length);
		// Any argument at all turns the help into the syntax message.
		assertEquals("[Alice] §8[§5Nick§8] §cSyntax: /NickHelp\n", run("Alice /nickhelp x"));
	}

	private void assertNames(String display, String tabList, Player player) {
		assertEquals(display, player.getDisplayName());
		assertEquals(tabList, player.getPlayerListName());
	}

	@Test
	public void randomNickAndItsEnd() throws Exception {
		run("join Alice Nick.Auto");
		Player alice = server.getPlayer("Alice");
		// With Slot_1 and Slot_2 each holding one entry, the random nick is always their join: Mr_
		// + Creepy123 gives Mr_Creepy123.
		assertTrue(run("Alice /nick").contains("[Alice] §8[§5Nick§8] §3Du bist nun genickt! Als: §eMr_Creepy123\n"));
		// The tab-list name carries the &f of Nick.TagName as §f, while the display name stays
		// bare.
		assertNames("Mr_Creepy123", "§fMr_Creepy123", alice);
		// A second /nick with no argument ends the nick and restores both names to the account
		// name.
		assertTrue(run("Alice /nick").contains("[Alice] §8[§5Nick§8] §3Du bist nun §cnicht mehr §3genickt.\n"));
		assertNames("Alice", "Alice", alice);
	}

	@Test
	public void randomNickWithOneEmptySlotKeepsTheOther() throws Exception {
		// A string where a list belongs makes getStringList give an empty list. The expected
		// Mr_It102 shows Slot_1 still used and It102 in place of the empty Slot_2.
		Nick.cfg.set("Random.Nick.Slot_2", "");
		try {
			assertTrue(run("join Alice Nick.Auto", "Alice /nick").contains("Als: §eMr_It102\n"));
			// The saved file must still hold Slot_1 as the one-entry list.
			assertEquals(Arrays.asList("Mr_"), YamlConfiguration.loadConfiguration(Nick.file).getStringList("Random.Nick.Slot_1"));
		} finally {
			Nick.cfg.set("Random.Nick.Slot_1", Arrays.asList("Mr_"));
			Nick.cfg.set("Random.Nick.Slot_2", Arrays.asList("Creepy123"));
			Nick.cfg.save(Nick.file);
		}
	}

	@Test
	public void nickWithNameEndedByAnyArgument() throws Exception {
		run("join Alice Nick.Spezifi");
		Player alice = server.getPlayer("Alice");
		assertTrue(run("Alice /nick Steve").contains("[Alice] §8[§5Nick§8] §3Du bist nun genickt! Als: §eSteve\n"));
		assertNames("Steve", "§fSteve", alice);
		// Once nicked with a name, any argument ends the nick, even one that is not the nick.
		assertTrue(run("Alice /nick x").contains("[Alice] §8[§5Nick§8] §3Du bist nun §cnicht mehr §3genickt!\n"));
		assertNames("Alice", "Alice", alice);
	}

	@Test
	public void nicklistListsNickedPlayers() throws Exception {
		// Bob needs Nick.List to see the list, which shows Alice by her real name and by her nick.
		String list = run("join Alice Nick.Auto", "join Bob Nick.List", "Alice /nick", "Bob /nicklist");
		assertTrue(list.endsWith("[Bob] §8-=-= §8[§5Nick§8] §3Alle Spieler §8=-=-\n"
				+ "[Bob] §a+ §8| §5Alice §8>> §3Mr_Creepy123§7 (Nickname)\n"
				+ "[Bob] §8-=-= §8[§5Nick§8] §3Alle Spieler §8=-=-\n"));
		assertEquals("[Bob] §8[§5Nick§8] §cSyntax: /NickList\n", run("Bob /nicklist x"));
	}

	@Test
	public void nickRefusals() throws Exception {
		// Bob has no permissions, and Alice has only Nick.Auto.
		run("join Alice Nick.Auto", "join Bob");
		assertEquals("[Bob] §8[§5Nick§8] §cDu hast keinerlei berechtigung dazu!\n", run("Bob /nick"));
		// A line with no player name runs as the console, which the plugin refuses as not a
		// player.
		assertTrue(run("/nick").endsWith("[CONSOLE] §8[§5Nick§8] §cDu musst ein Spieler Sein!\n"));
		// SixteenLetters16 has 16 characters, one over the 15 that the message allows.
		assertTrue(run("Alice /nick SixteenLetters16").contains("[Alice] §8[§5Nick§8] §cDein Name ist zulang! Nutze Maximal 15 Buchstaben!\n"));
		// aLICE differs from Alice only in case and is still refused.
		assertTrue(run("Alice /nick aLICE").contains("[Alice] §8[§5Nick§8] §cDu darfst dich nicht als deinen Eigenen Namen nicken!\n"));
		// Two arguments give the syntax message.
		assertTrue(run("Alice /nick a b").contains("[Alice] §8[§5Nick§8] §cSyntax: /nick <(Name)>\n"));
		assertNames("Alice", "Alice", server.getPlayer("Alice"));
		// None of the refused attempts may leave Alice renamed or in isNicked.
		assertFalse(AutoNick.isNicked.containsKey(server.getPlayer("Alice")));
	}

	@Test
	public void randomNickReachesListeners() throws Exception {
		final List<PlayerNickEvent> events = new ArrayList<>();
		// Registered under the plugin, so the list collects every PlayerNickEvent that /nick
		// fires.
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onNick(PlayerNickEvent e) {
				events.add(e);
			}
		}, Nick.getPlugin(Nick.class));
		run("join Alice Nick.Auto", "Alice /nick");
		assertEquals(1, events.size());
		// These getters are static, read from the class rather than from the collected event.
		assertSame(server.getPlayer("Alice"), PlayerNickEvent.getNickedPlayer());
		assertEquals("Mr_Creepy123", PlayerNickEvent.getNickedName());
	}

	@Test
	public void chatShowsNickOrLeavesServerFormat() throws Exception {
		run("join Alice Nick.Auto", "join Bob", "Alice /nick");
		// ChatFormat puts the nick at %display% and the text at %nachicht%, and every online
		// player gets the same line.
		assertEquals("[Alice] §7Mr_Creepy123§8: §7hi\n[Bob] §7Mr_Creepy123§8: §7hi\n", run("Alice hi"));
		// With the text "null" in ChatFormat, the server's own <name> format stays, and it still
		// shows the display name Mr_Creepy123.
		Nick.cfg.set("Nick.ChatFormat", "null");
		try {
			assertEquals("[Alice] <Mr_Creepy123> hi\n[Bob] <Mr_Creepy123> hi\n", run("Alice hi"));
		} finally {
			Nick.cfg.set("Nick.ChatFormat", "&7%display%&8: &7%nachicht%");
		}
	}

	@Test
	public void joinOfferOnlyWithNickAuto() throws Exception {
		// The permission is given as Nick.auto and still counts, because permission names ignore
		// case. The part in braces is the chat component's hover and click as the stub renders it.
		assertEquals("[Alice] §8[§5Nick§8] §3Du Spielst §emit einem §3Nick Plugin. §8[§7Klicke zum Nicken§8]"
				+ " {hover: §7#Klicken} {run_command: /nick}\n", run("join Alice Nick.auto"));
		// Without Nick.Auto, joining prints nothing.
		assertEquals("", run("join Bob Nick.Help"));
	}

	@Test
	public void othersSeeNickOnNameTag() throws Exception {
		run("join Alice Nick.Auto", "join Bob");
		// Bob, the only other player, sees the nick on Alice's name tag once /nick has finished;
		// Alice gets no tag line for herself.
		assertTrue(run("Alice /nick").endsWith("[Bob] sees the name tag of Alice: §fMr_Creepy123\n"));
		assertNames("Mr_Creepy123", "§fMr_Creepy123", server.getPlayer("Alice"));
		// A second /nick puts the account name back on the tag.
		assertTrue(run("Alice /nick").endsWith("[Bob] sees the name tag of Alice: Alice\n"));
	}
}
