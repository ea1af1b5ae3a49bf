// Route ddq/round_goods of the API stand-in: goods starting today (server clock) at the round's time ("round", "HH:mm"), 20 a page ("page" from 1), in data file order.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DdqRoundGoodsRoute implements ApiServer.Route {
    private static final int PAGE_SIZE = 20;

    @Override
    public Object answer(Map<String, String> params, ApiServer server) throws ApiServer.BadParameter {
        String round = ApiServer.param(params, "round");
        int page = ApiServer.intParam(params, "page");
        if (page < 1) {
            throw ApiServer.badParameter("page");
        }
        String start = Instant.ofEpochSecond(server.now()).atZone(ApiServer.ZONE).toLocalDate() + " " + round + ":";
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("start_time").getAsString().startsWith(start)) {
                goods.add(item);
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, goods.size());
        return goods.subList(from, Math.min(from + PAGE_SIZE, goods.size()));
    }
}
