package net.minecraft.server.v1_8_R3;

/**
 * Stand-in for the server's chat packet: it shows the player its chat component.
 */
public class PacketPlayOutChat implements Packet<Object> {
	private final IChatBaseComponent component;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this.component = component;
	}

	@Override
	public String toString() {
		return component.toString();
	}
}
