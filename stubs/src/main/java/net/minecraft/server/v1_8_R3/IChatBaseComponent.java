package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the server's chat component: chat JSON, parsed by Gson.
 */
public class IChatBaseComponent {
	private final JsonObject json;

	private IChatBaseComponent(JsonObject json) {
		this.json = json;
	}

	/**
	 * The text, then its hover text and its click action where the JSON has them.
	 */
	@Override
	public String toString() {
		String shown = json.get("text").getAsString();
		if (json.has("hoverEvent")) {
			shown += " {hover: " + json.getAsJsonObject("hoverEvent").get("value").getAsString() + "}";
		}
		if (json.has("clickEvent")) {
			JsonObject click = json.getAsJsonObject("clickEvent");
			shown += " {" + click.get("action").getAsString() + ": " + click.get("value").getAsString() + "}";
		}
		return shown;
	}

	public static class ChatSerializer {
		/**
		 * Reads only text, hoverEvent and clickEvent of one object; the server's serializer also
		 * reads extra and translate.
		 */
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(JsonParser.parseString(json).getAsJsonObject());
		}
	}
}
