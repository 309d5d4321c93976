package org.kitteh.tag;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Stand-in for TagAPI. Tags are sent after the code that asked has returned: refreshPlayer only
 * marks the player, and the stand-in server sends the marked players' tags once the command, chat
 * or join at hand has finished.
 */
public class TagAPI {
	private static final Set<Player> marked = new LinkedHashSet<>();

	public static void refreshPlayer(Player player) {
		marked.add(player);
	}

	/**
	 * The players marked since the last call; their marks are cleared.
	 */
	public static List<Player> takeMarked() {
		List<Player> players = new ArrayList<>(marked);
		marked.clear();
		return players;
	}
}
