package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.entity.Player;

/**
 * Stand-in for CraftBukkit's CraftPlayer, the Player that the stand-in server hands out. Both names
 * start as the player's name; each message that he gets is printed as "[NAME] text".
 */
public class CraftPlayer implements Player {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PrintStream out;
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
	private String displayName;
	private String playerListName;

	public CraftPlayer(String name, List<String> permissions, PrintStream out) {
		this.name = displayName = playerListName = name;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
		this.out = out;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		// Null is kept here and in setPlayerListName; CraftBukkit falls back to the player's name.
		displayName = name;
	}

	@Override
	public String getPlayerListName() {
		return playerListName;
	}

	@Override
	public void setPlayerListName(String name) {
		playerListName = name;
	}

	@Override
	public boolean hasPermission(String name) {
		// No operator or default permissions, unlike Bukkit.
		return permissions.contains(name.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
