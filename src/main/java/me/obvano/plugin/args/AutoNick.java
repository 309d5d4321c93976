/*
 * Applies and undoes nicknames. onNick either ends the current nick or builds a random one from
 * two name lists, saving the player's display and tab-list names first so they can be put back.
 * onRemove restores those saved names, and the onSet helpers each overwrite one saved entry. The
 * Event listener reads isNicked to format chat and to rewrite name tags, saving each replaced tag
 * into oldTag.
 */
package me.obvano.plugin.args;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.obvano.plugin.Nick;

import org.bukkit.entity.Player;
import org.kitteh.tag.TagAPI;

/**
 * Per-player nick state lives in static maps keyed by Player. isNicked maps a player to the
 * nickname in use. The maps are synchronized, as chat and name-tag events arrive on other threads.
 */
public class AutoNick {
	/**
	 * Never assigned here, but prefix and cfg are static, so main.prefix and main.cfg still reach
	 * Nick's fields with main null.
	 */
	private static Nick main;
	public static Map<Player, String> oldTag = Collections.synchronizedMap(new HashMap<Player, String>());
	public static Map<Player, String> isNicked = Collections.synchronizedMap(new HashMap<Player, String>());
	public static Map<Player, String> oldDisplay = Collections.synchronizedMap(new HashMap<Player, String>());
	public static Map<Player, String> oldDisplayOnTab = Collections.synchronizedMap(new HashMap<Player, String>());
	
	/**
	 * Replaces any earlier entry, so each map holds at most one saved value per player.
	 */
	public static void onSetDisplay(Player pa, String display) {
		if(oldDisplay.containsKey(pa))
			oldDisplay.remove(pa);	
		oldDisplay.put(pa, display);	
	}
	
	public static void onSetTabList(Player pa, String display) {
		if(oldDisplayOnTab.containsKey(pa))
			oldDisplayOnTab.remove(pa);	
		oldDisplayOnTab.put(pa, display);	
	}
	
	public static void onSetTaged(Player pa, String display) {
		if(oldTag.containsKey(pa))
			oldTag.remove(pa);		
		
		oldTag.put(pa, display);	
	}
	
	/**
	 * Ends a nick. The saved names are put back, the tag is refreshed and the player is then dropped
	 * from isNicked.
	 */
	public static void onRemove(Player p) {
		onSetDisplay(p, oldDisplay.get(p));
		onSetTabList(p, oldDisplayOnTab.get(p));
		p.setDisplayName(oldDisplay.get(p));
		p.setPlayerListName(oldDisplayOnTab.get(p));
		onSetTaged(p, oldTag.get(p));
		TagAPI.refreshPlayer(p);
		isNicked.remove(p);
	}
	
	@SuppressWarnings("static-access")
	public static String onNick(Player p, List<String> Slot_1, List<String> Slot_2) {
		// A second call toggles the nick off and returns null, which tells the caller that no nick
		// was set.
		if (isNicked.containsKey(p)) {
        	p.setPlayerListName(oldDisplayOnTab.get(p));
			p.setDisplayName(oldDisplay.get(p));
			TagAPI.refreshPlayer(p);
			isNicked.remove(p);
			p.sendMessage(main.prefix + "§3Du bist nun §cnicht mehr §3genickt.");
			return null;
        }
		String firstName = "";
		String lastName = "";	
		// Both lists must have entries, and nextInt(size) picks an index from 0 to size-1. With
		// Slot_1 ["Mr_"] and Slot_2 ["Creepy123"] the name is "Mr_Creepy123"; if either list is
		// empty it is "Nick_It".
		if(!Slot_1.isEmpty() && !Slot_2.isEmpty()) {
			Random r = new Random();
			firstName = Slot_1.get(r.nextInt(Slot_1.size()));
			lastName = Slot_2.get(r.nextInt(Slot_2.size()));
		} else {
			firstName = "Nick_";
			lastName = "It";
		}
		String name = firstName + lastName;
		p.sendMessage(main.prefix + "§3Du bist nun genickt! Als: §e" + name);
		oldDisplay.put(p, p.getDisplayName());
		oldDisplayOnTab.put(p, p.getPlayerListName());
		// Filled before the tag name is built, since the %nickname% replacement reads the name
		// back from this map.
		isNicked.put(p, name);
		String tagname = main.cfg.getString("Nick.TagName").replace("&", "§").replace("%nickname%", isNicked.get(p));
		p.setDisplayName(name);
		p.setPlayerListName(tagname);
		TagAPI.refreshPlayer(p);
		return name;
	}
}
