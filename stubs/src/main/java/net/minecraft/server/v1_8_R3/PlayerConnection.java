package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

/**
 * Stand-in for the server's PlayerConnection: a packet sent on it is shown to the player.
 */
public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	/**
	 * Shown as a chat message here, not sent over the network.
	 */
	public void sendPacket(Packet<?> packet) {
		player.sendMessage(packet.toString());
	}
}
