// Route ddq/round_goods of the API stand-in: the goods starting today (server clock) at the round's time ("round", "HH:mm"),
// in data file order.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DdqRoundGoodsRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) throws ApiServer.BadParameter {
        String start = Instant.ofEpochSecond(server.now()).atZone(ApiServer.ZONE).toLocalDate()
                + " " + ApiServer.param(params, "round") + ":";
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("start_time").getAsString().startsWith(start)) {
                goods.add(item);
            }
        }
        return goods;
    }
}
