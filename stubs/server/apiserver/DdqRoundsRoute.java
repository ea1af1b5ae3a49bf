// Route ddq/rounds of the API stand-in: today's rounds (data file "rounds"), each started or not by the server clock.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DdqRoundsRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) {
        long now = server.now();
        String today = Instant.ofEpochSecond(now).atZone(ApiServer.ZONE).toLocalDate().toString();
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("rounds")) {
            String round = element.getAsJsonObject().get("round").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("round_show", round);
            item.addProperty("started", ApiServer.seconds(today + " " + round + ":00") <= now);
            rounds.add(item);
        }
        return rounds;
    }
}
