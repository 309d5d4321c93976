package org.bukkit.command;

/**
 * Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, run by the executor that
 * the plugin sets.
 */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Unlike Bukkit, there is no permission check, and a false result sends no usage message.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
