package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Stand-in for TagAPI's event: the name tag of getPlayer() is about to be sent to one viewer.
 */
public class AsyncPlayerReceiveNameTagEvent extends PlayerEvent {
	private String tag;

	/**
	 * In TagAPI, getPlayer() is the viewer and getNamedPlayer() the named player; here only the
	 * named player is kept.
	 */
	public AsyncPlayerReceiveNameTagEvent(Player player, String tag) {
		super(player);
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
