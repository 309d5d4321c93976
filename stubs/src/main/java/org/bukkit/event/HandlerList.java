package org.bukkit.event;

/**
 * Stand-in for Bukkit's HandlerList. The stand-in PluginManager finds each handler by the type of
 * its parameter, so this list holds nothing.
 */
public class HandlerList {
}
