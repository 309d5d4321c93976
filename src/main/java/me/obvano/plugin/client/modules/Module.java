/*
 * Holds a fixed plugin name, version and ad flag and hands them out through static getters;
 * getModule appends a fixed suffix to MODULE.
 */
package me.obvano.plugin.client.modules;

import me.obvano.plugin.Nick;

public class Module {
	private static Nick main;
	private static String NAME = "Nick-It";
	private static String VERSION = "0.1 Beta";
	private static String MODULE = "getHandle().module(return:module.";
	public static boolean TOAD = true;
	
	public static boolean getAd() {
		return TOAD;
	}
	public static String getNickNamedPlugin() {
		return NAME;
	}
	public static String getVersion() {
		return VERSION;
	}
	public static String getModule() {
		// MODULE is left as it is, so every call returns the same string.
		return MODULE + "plugin.description)";
	}
	private static String setVersion(String VERSION) {
		// Turns each run of three spaces into a hyphen, so "0.1   Beta" becomes "0.1-Beta".
		Module.VERSION = VERSION.replace("   ", "-");
		return Module.VERSION;
	}
	private static String setModule(String MODULE) {
		Module.MODULE = MODULE;
		return Module.MODULE;
	}
}
