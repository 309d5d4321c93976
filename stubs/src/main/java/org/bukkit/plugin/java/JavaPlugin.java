package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

/**
 * Stand-in for Bukkit's JavaPlugin: the base of a plugin's main class, which the server creates,
 * hands itself to, and enables.
 */
public abstract class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	private Server server;

	/**
	 * Called by the server once it has created the plugin, before onEnable.
	 */
	public final void init(Server server) {
		this.server = server;
		plugins.put(getClass(), this);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	/**
	 * An unregistered class gives null here; Bukkit throws IllegalArgumentException.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(plugins.get(clazz));
	}
}
