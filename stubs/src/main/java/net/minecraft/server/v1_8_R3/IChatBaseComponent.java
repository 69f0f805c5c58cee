// Stand-in for the server's own classes of build v1_8_R3 (no registry serves them): only what CustomChat calls.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/**
		 * Reads a chat component from lenient JSON: a string, quoted with " or ', or an object with
		 * "text". Anything else throws JsonParseException.
		 */
		public static IChatBaseComponent a(String json) {
			JsonElement element = JsonParser.parseString(json);
			if (element.isJsonObject() && element.getAsJsonObject().has("text")) {
				element = element.getAsJsonObject().get("text");
			}
			if (!element.isJsonPrimitive()) {
				throw new JsonParseException("Not a chat component: " + json);
			}
			String text = element.getAsString();
			return () -> text;
		}
	}
}
