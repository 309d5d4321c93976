package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for Bukkit's Server: what a plugin reaches through getServer().
 */
public interface Server {
	PluginManager getPluginManager();

	/**
	 * The command that plugin.yml declares under this name, or null.
	 */
	PluginCommand getPluginCommand(String name);
}
