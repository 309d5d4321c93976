/*
 * Sets up the plugin. Static fields hold the chat prefix, two stock messages and a YAML
 * configuration read from a path relative to the server's working directory; the command classes
 * and listeners reach them through this class. On enable, load writes a header, fills in any
 * missing keys with defaults and saves the file. It then sets the three command executors and
 * creates the Event listener, which registers itself. The commands read cfg, so the defaults are
 * in place before any of them can run.
 */
package me.obvano.plugin;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.obvano.plugin.args.Event;
import me.obvano.plugin.commands.nick;
import me.obvano.plugin.commands.nickhelp;
import me.obvano.plugin.commands.nicklist;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Nick extends JavaPlugin {
	public static String prefix = "§8[§5Nick§8] ";
	public static String error = (prefix + "§cEs kam zu einem Fehler!");
	public static String noperm = (prefix + "§cDu hast keinerlei berechtigung dazu!");
	public static File file = new File("plugins/Nick-It/Config-Nicks.yml");
	/**
	 * Loaded once, when the class is initialised, so it reflects the file as it stood before load
	 * adds its defaults.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	public void onEnable() {
		super.onEnable();
		System.out.println();
		load();
	}
	
	@Override
	public void onDisable() {
		super.onDisable();
		System.out.println();
	}
	
	private void load() {
		cfg.options().header("################\n"
                +"N I C K  -  I T \n"
                +"################\n"
                +"\n"
				+"Was sind Slot1 und Slot2? \n"
				+"Slot1 wird ausgewaehlt fuer den Vornamen z.B 'Root'\n"
				+"Slot2 wird ausgewaehlt fuer den Nachnamen z.B 'Server'\n"
				+"Dann Waere der Random Nick: RootServer\n"
				+"\n"
				+"bei: ChatFormat, und du EssentialsChat auf deinem Server besitzt\n"
				+"musst du bei ChatFormat hier in dieser Datei: 'null' angeben!\n"
				+"\n"
				+"bei: Slot_1/2, wird erst dann in dieser Config erscheinen wenn du ingame: /nick eingegeben hast.\n"
				+"\n"
				+"alle variabeln: %display%, %nickname%, '%display%' & '%nickname%' sind gleich! Nur bei %display% wird dein Prefix z.B Owner | %nickname% angezeigt!"
                 +"## CONFIG ##");
		if(!cfg.contains("Nick.TagName")) {
			cfg.set("Nick.TagName", "&f%nickname%");
		}
		if(!cfg.contains("Nick.ChatFormat")) {
			cfg.set("Nick.ChatFormat", "&7%display%&8: &7%nachicht%");
		}
		// The key is first set to an empty string, for which getStringList gives an empty list.
		// Adding "Mr_" and setting the list back stores ["Mr_"]. Slot_2 below does the same with
		// "Creepy123".
		if(!cfg.contains("Random.Nick.Slot_1")) {
			cfg.set("Random.Nick.Slot_1", "");
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			List<String> l = cfg.getStringList("Random.Nick.Slot_1");
			l.add("Mr_");
			cfg.set("Random.Nick.Slot_1", l);
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(!cfg.contains("Random.Nick.Slot_2")) {
			cfg.set("Random.Nick.Slot_2", "");
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			List<String> l = cfg.getStringList("Random.Nick.Slot_2");
			l.add("Creepy123");
			cfg.set("Random.Nick.Slot_2", l);
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Saves once more so the header and any TagName or ChatFormat defaults reach the file,
		// even when both slot keys already existed.
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		getCommand("nick").setExecutor(new nick());
		getCommand("nickhelp").setExecutor(new nickhelp());
		getCommand("nicklist").setExecutor(new nicklist());
		new Event();
	}
}
