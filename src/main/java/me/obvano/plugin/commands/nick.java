/*
 * Runs /nick for players holding Nick.Auto or Nick.Spezifi. With no argument it saves the current
 * names, makes sure both name lists exist, and lets AutoNick.onNick toggle a random nick, firing
 * PlayerNickEvent only when a nick was set. With one argument it ends an active nick; otherwise it
 * sets that name after checking its length and that it differs from the account name. Every branch
 * writes through the shared Nick.cfg and the AutoNick maps.
 */
package me.obvano.plugin.commands;

import java.io.IOException;
import java.util.List;

import me.obvano.plugin.Nick;
import me.obvano.plugin.args.AutoNick;
import me.obvano.plugin.client.modules.PlayerNickEvent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.kitteh.tag.TagAPI;

public class nick implements CommandExecutor {
	/**
	 * Never assigned, but main.prefix, main.cfg and main.file are static, so access through it
	 * still works.
	 */
	private static Nick main;
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("Nick.Auto") || p.hasPermission("Nick.Spezifi")) {
				if (args.length < 0) {
		    		p.sendMessage(main.prefix + "§cSyntax: /nick <(Name)>");
		    	} else {	    	
		    		// A display name that still contains the account name is taken as unnicked, so
		    		// the current names are saved for a later undo.
		    		if (p.getDisplayName().contains(p.getName())) {
		    			AutoNick.oldTag.put(p, p.getDisplayName());				
		    			AutoNick.oldDisplay.put(p, p.getDisplayName());
		    			AutoNick.oldDisplayOnTab.put(p, p.getPlayerListName());
		    			TagAPI.refreshPlayer(p);
		    		}
		    		
		    		if (args.length == 0) {	    			
		    			if(!main.cfg.contains("Random.Nick.Slot_1")) {
		    				main.cfg.set("Random.Nick.Slot_1", "");
		    				onSave();
		    			}
		    			if(!main.cfg.contains("Random.Nick.Slot_2")) {
		    				main.cfg.set("Random.Nick.Slot_2", "");
		    				onSave();
		    			}
		    			// When a key holds the empty string rather than a list, getStringList
		    			// gives an empty list, which the checks below treat as empty.
		    			List<String> Slot_1 = main.cfg.getStringList("Random.Nick.Slot_1");
		    			List<String> Slot_2 = main.cfg.getStringList("Random.Nick.Slot_2");
		    			// An empty list gets its fallback entry only in this local list. On disk, only
		    			// its own key is reset to "", so a filled list keeps its names.
		    			if(Slot_1.isEmpty()) {
		    				// Example: Slot_1 empty and Slot_2 ["Creepy123"] gives Slot_1
		    				// ["Nick"], so onNick builds "NickCreepy123".
		    				Slot_1.add("Nick");
		    				main.cfg.set("Random.Nick.Slot_1", "");
		    				onSave();
		    			}
		    			if(Slot_2.isEmpty()) {
		    				Slot_2.add("It102");
		    				main.cfg.set("Random.Nick.Slot_2", "");
		    				onSave();
		    			}
		    			String nickname = AutoNick.onNick(p, Slot_1, Slot_2);
	    				if (nickname != null) {
	    					// The event goes to the plugin manager, which hands it to every listener.
	    					Nick.getPlugin(Nick.class).getServer().getPluginManager().callEvent(new PlayerNickEvent(p,nickname, false, p));
	    				}
		    		} else if (args.length == 1) {
			    		if (p.getDisplayName().contains(p.getName())) {
			    			AutoNick.oldTag.put(p, p.getDisplayName());				
			    			AutoNick.oldDisplay.put(p, p.getDisplayName());
			    			AutoNick.oldDisplayOnTab.put(p, p.getPlayerListName());
			    			TagAPI.refreshPlayer(p);
			    		}
			    		
			    		// While the player is nicked, any single name ends the nick instead of
			    		// switching to that name.
			    		if (AutoNick.isNicked.containsKey(p)) {
		    				p.sendMessage(main.prefix + "§3Du bist nun §cnicht mehr §3genickt!");
		    				AutoNick.onRemove(p);
		    				return true;
		    			}
		    			if(!main.cfg.contains("Random.Nick.Slot_1")) {
		    				main.cfg.set("Random.Nick.Slot_1", "");
		    				onSave();
		    			}
		    			if(!main.cfg.contains("Random.Nick.Slot_2")) {
		    				main.cfg.set("Random.Nick.Slot_2", "");
		    				onSave();
		    			}
		    			String name = args[0];
		    			// The comparison ignores case, as account names do.
		    			if (!name.equalsIgnoreCase(p.getName())) {
		    				// Names of 16 or more characters are refused, so "abcdefghijklmno" (15
		    				// letters) passes and one more letter fails. Returning false also
		    				// makes the server send the usage text.
		    				if(name.length() >= 16) {
			    				p.sendMessage(main.prefix + "§cDein Name ist zulang! Nutze Maximal 15 Buchstaben!");
			    				return false;
			    			}   				
			    			p.sendMessage(main.prefix + "§3Du bist nun genickt! Als: §e" + name);
			    			AutoNick.oldDisplay.put(p, p.getDisplayName());
			    			AutoNick.oldDisplayOnTab.put(p, p.getPlayerListName());
			    			// Filled first because the TagName replacement below reads the name
			    			// back from this map.
			    			AutoNick.isNicked.put(p, name);
				    		String tagname = main.cfg.getString("Nick.TagName").replace("&", "§").replace("%nickname%", AutoNick.isNicked.get(p));
				    		p.setPlayerListName(tagname);
				    		p.setDisplayName(name);
			    			TagAPI.refreshPlayer(p);
			    		} else {
			    			p.sendMessage(main.prefix + "§cDu darfst dich nicht als deinen Eigenen Namen nicken!");
			    		}
		    		} else {
		    			p.sendMessage(main.prefix + "§cSyntax: /nick <(Name)>");
		    		}
		    		// Returning true tells the server the command was handled, so it sends no usage
		    		// text.
		    		return true;
		    	}
			} else {
				p.sendMessage(main.noperm);
			}
		} else {
			// Console and other non-player senders get the message in both languages, and the
			// method returns false.
			sender.sendMessage(main.prefix + "§cYou must be a Player!");
			sender.sendMessage(main.prefix + "§cDu musst ein Spieler Sein!");
		}
		return false;
	}
	/**
	 * Writes the whole config to Nick.file. An IOException is only printed, so callers carry on
	 * with the in-memory values.
	 */
	public static void onSave() {
		try {
			main.cfg.save(main.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
