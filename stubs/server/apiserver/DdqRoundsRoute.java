// Route ddq/rounds of the API stand-in: today's rounds (data file "rounds").
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DdqRoundsRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) {
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("rounds")) {
            JsonObject item = new JsonObject();
            item.addProperty("round_show", element.getAsJsonObject().get("round").getAsString());
            rounds.add(item);
        }
        return rounds;
    }
}
