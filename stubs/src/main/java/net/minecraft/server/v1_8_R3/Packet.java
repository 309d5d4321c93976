package net.minecraft.server.v1_8_R3;

/**
 * Stand-in for the server's Packet: what a PlayerConnection sends to the player.
 */
public interface Packet<T> {
}
