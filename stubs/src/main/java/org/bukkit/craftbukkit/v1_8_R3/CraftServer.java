package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.kitteh.tag.AsyncPlayerReceiveNameTagEvent;
import org.kitteh.tag.TagAPI;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in server, doing a real server's part for the plugin: it reads plugin.yml from the
 * classpath, registers the commands it declares, creates and enables the plugin, takes console lines
 * until "stop" or the end of its input, then disables the plugin. Console lines:
 * "join NAME [PERMISSION ...]" (a player joins), "NAME /COMMAND [ARGS ...]" (he runs a command),
 * "NAME TEXT ..." (he chats) and "/COMMAND [ARGS ...]" (the console runs a command). Every message
 * that a player or the console gets is printed as "[NAME] text".
 */
public class CraftServer implements Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final PrintStream out;
	private final CommandSender console;
	private JavaPlugin plugin;

	public CraftServer(PrintStream out) {
		this.out = out;
		console = message -> out.println("[CONSOLE] " + message);
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.console(line);
		}
		server.stop();
	}

	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		// Only main and commands are read from plugin.yml. A file without a commands map fails
		// here, and aliases, usage and permissions go unused.
		for (Object name : ((Map<Object, Object>) description.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand());
		}
		plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/**
	 * Handles one console line, then sends the name tags that were asked for meanwhile.
	 */
	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			CraftPlayer player = new CraftPlayer(words[1], Arrays.asList(words).subList(2, words.length), out);
			// A second join under the same name replaces the first player with no quit event,
			// where the real server disconnects the older session.
			players.put(player.getName(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].startsWith("/")) {
			dispatch(console, words, 0);
		} else if (!players.containsKey(words[0])) {
			console.sendMessage("No player is online as '" + words[0] + "'");
		} else if (words.length > 1 && words[1].startsWith("/")) {
			dispatch(players.get(words[0]), words, 1);
		} else {
			CraftPlayer player = players.get(words[0]);
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line.trim().substring(words[0].length()).trim());
			pluginManager.callEvent(event);
			// Every online player gets the line. This event has no recipient set and no
			// cancellation, unlike Bukkit's chat event.
			String shown = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
			for (CraftPlayer recipient : players.values()) {
				recipient.sendMessage(shown);
			}
		}
		for (Player named : TagAPI.takeMarked()) {
			for (CraftPlayer viewer : players.values()) {
				if (viewer != named) {
					AsyncPlayerReceiveNameTagEvent event = new AsyncPlayerReceiveNameTagEvent(named, named.getName());
					pluginManager.callEvent(event);
					viewer.sendMessage("sees the name tag of " + named.getName() + ": " + event.getTag());
				}
			}
		}
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = getPluginCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	/**
	 * An exact, case-sensitive match; Bukkit's CraftServer also accepts a case-insensitive name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}
}
