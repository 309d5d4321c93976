package net.minecraft.server.v1_8_R3;

/**
 * Stand-in for the server's EntityPlayer: the player inside the server, with his connection.
 */
public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
