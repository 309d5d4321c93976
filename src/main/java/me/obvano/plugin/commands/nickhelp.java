/*
 * Prints the help list to players holding Nick.Help when /nickhelp is given no arguments, and
 * returns true only then. Any argument gets a syntax line, while a missing permission or a
 * non-player sender gets an error message.
 */
package me.obvano.plugin.commands;

import me.obvano.plugin.Nick;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class nickhelp implements CommandExecutor {
	private static Nick main;
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
    		Player p = (Player)sender;
    		if (p.hasPermission("Nick.Help")) {
    			if (args.length != 0) {
    				p.sendMessage(main.prefix + "§cSyntax: /NickHelp");
    			} else {
    				p.sendMessage("§8-=-= " + main.prefix + "§3Hilfe §8=-=-");
    				p.sendMessage("§5/NickHelp §7Sieht alle Nick Kommandos.");
    				p.sendMessage("§5/NickList §7Sieht alle Genickten Spieler.");
    				p.sendMessage("§8-> §7Auto-Nick Commands");
    				p.sendMessage("§5/Nick §7Nickt dich Zufällig.");
    				p.sendMessage("§5/Nick <Name> §7Nickt dich Speziell.");	
    				// The entries under this heading are only printed; Nick.load sets executors
    				// only for nick, nickhelp and nicklist.
    				p.sendMessage("§8-> §7ToDo / vorhabends Liste");
    				p.sendMessage("§8[§5/NickPlayer <Spieler> <(Name)>§8]");
    				p.sendMessage("§8[§5/NickSettings <Gui:Chat>§8]");
    				p.sendMessage("§8[§5/NickSetPerm <Permission>§8]");
    				p.sendMessage("§8-=-= " + main.prefix + "§3Hilfe §8=-=-");
    				return true;
    			}
    		} else {
    			p.sendMessage(main.noperm);
    		}
    	} else {
       		sender.sendMessage(main.prefix + "§cDu musst ein Spieler sein um die Nick Kommandos zu verwenden!");
    	}
		// Returning false makes the server also send the command's usage text.
		return false;
	}
}
