/*
 * Shows players holding Nick.List every player in AutoNick.isNicked, with account name and current
 * display name, framed by header lines. Any argument gives a syntax line instead.
 */
package me.obvano.plugin.commands;

import me.obvano.plugin.Nick;
import me.obvano.plugin.args.AutoNick;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class nicklist implements CommandExecutor {
	private static Nick main;
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
    		Player p = (Player)sender;
    		if (p.hasPermission("Nick.List")) {
    			if(args.length == 0) {
    				p.sendMessage("§8-=-= §8[§5Nick§8] §3Alle Spieler §8=-=-");
    				for(Player all : AutoNick.isNicked.keySet()) {
    					if(all != null) {
    						// The display name is read live from the player, and the nick code
    						// sets it to the nickname.
    						p.sendMessage("§a+ §8| §5" + all.getName() + " §8>> " + "§3" + all.getDisplayName() + "§7 (Nickname)");
    					}
    				}
    				p.sendMessage("§8-=-= §8[§5Nick§8] §3Alle Spieler §8=-=-");
    				return true;
    			} else {
    				p.sendMessage(main.prefix + "§cSyntax: /NickList");
    			}
    		} else {
    			p.sendMessage(main.noperm);
    		}
    	}
		// Non-player senders are sent nothing and only reach this false.
		return false;
	}
}
