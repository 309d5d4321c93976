package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command: the command handed to its executor.
 */
public abstract class Command {
}
