package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player: a player online on the server.
 */
public interface Player extends CommandSender {
	String getName();

	String getDisplayName();

	void setDisplayName(String name);

	String getPlayerListName();

	void setPlayerListName(String name);

	/**
	 * Permission names ignore case.
	 */
	boolean hasPermission(String name);
}
