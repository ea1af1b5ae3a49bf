// Route settings of the API stand-in: the data file's settings, with the editor-say address resolved against the server.
package apiserver;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.Map;

public class SettingsRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) {
        JsonObject settings = server.data().getAsJsonObject("settings").deepCopy();
        if (settings.has("editor_say_url")) {
            String url = settings.get("editor_say_url").getAsString();
            settings.addProperty("editor_say_url", URI.create(server.baseUrl()).resolve(url).toString());
        }
        return settings;
    }
}
