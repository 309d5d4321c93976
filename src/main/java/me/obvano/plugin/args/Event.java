package me.obvano.plugin.args;

import me.obvano.plugin.Nick;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.kitteh.tag.AsyncPlayerReceiveNameTagEvent;

/**
 * Handles chat, join and name-tag events. Building an instance registers it with the plugin
 * manager.
 */
public class Event implements Listener {
	private static Nick main;
	public Event() {
		// the plugin instance is looked up here, as nothing else assigns it
		main = Nick.getPlugin(Nick.class);
		main.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public static void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// The value "null", in any case, leaves the chat format to another plugin, as the config
		// header describes.
		if(main.cfg.contains("Nick.ChatFormat")) {
			if (!main.cfg.getString("Nick.ChatFormat").equalsIgnoreCase("null")) {
				// '&' becomes '§'; the display name and the message go in as format arguments; the
				// nickname is escaped for String.format
				String format = main.cfg.getString("Nick.ChatFormat").replace("&", "§")
						.replace("%display%", "%1$s")
						.replace("%nachicht%", "%2$s")
						.replace("%nickname%", ((AutoNick.isNicked.containsKey(p) ? AutoNick.isNicked.get(p) : p.getDisplayName()))
								.replace("%", "%%"));
	    		// Bukkit passes this through String.format with the display name as argument 1 and
	    		// the message as argument 2.
	    		e.setFormat(format);
			}
		}
	}
	
	@EventHandler
	public void onJoinChat(PlayerJoinEvent e) {
		if(e.getPlayer().hasPermission("Nick.auto")) {
			sendingPacket(e.getPlayer());
		}
	}
	private void sendingPacket(Player p) {
		String klicke = "§8[§7Klicke zum Nicken§8]";
  	  	// This is raw chat JSON with a hover text and a click that runs /nick as the player. The
  	  	// prefix is inserted as is, so it must not contain double quotes.
  	  	String s = "{\"text\":\"" + main.prefix + "§3Du Spielst §emit einem §3Nick Plugin. " + klicke + "\", \"hoverEvent\":{\"action\":\""
  	  			+ "show_text\", \"value\":\"§7#Klicken\"}, \"clickEvent\":{\"action\":\"run_command\", \"value\":\"/nick\"}}";
  	  	IChatBaseComponent iChatBase = IChatBaseComponent.ChatSerializer.a(s);
  	  	PacketPlayOutChat packet = new PacketPlayOutChat(iChatBase);
  	  	sendPacket(p, packet);
	}
	/**
	 * Tied to the v1_8_R3 server internals. The cast only works for a CraftBukkit player.
	 */
	private void sendPacket(Player player, Packet<?> packet) {
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}
	
	@SuppressWarnings("static-access")
	@EventHandler
	public void onReceiveNameTag(AsyncPlayerReceiveNameTagEvent e) {
		Player p = e.getPlayer();
		// A nicked player's current tag is saved and replaced using Nick.TagName. Otherwise the tag
		// stays.
		if(AutoNick.isNicked.containsKey(p)) {
			AutoNick.oldTag.put(p, e.getTag());
			String tagname = main.cfg.getString("Nick.TagName").replace("&", "§").replace("%nickname%", AutoNick.isNicked.get(p));
			e.setTag(tagname);
		}
	}
}
