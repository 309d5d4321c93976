package org.bukkit.event;

/**
 * Stand-in for Bukkit's Event: what the PluginManager hands to the listeners.
 */
public abstract class Event {
	public abstract HandlerList getHandlers();
}
