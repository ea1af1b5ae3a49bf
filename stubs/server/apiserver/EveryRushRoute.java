// Route ddq/every of the API stand-in: rob=1 goods already started, rob=2 goods not started, by start_time.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class EveryRushRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) throws ApiServer.BadParameter {
        int rob = ApiServer.intParam(params, "rob");
        if (rob != 1 && rob != 2) {
            throw ApiServer.badParameter("rob");
        }
        long now = server.now();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            boolean started = ApiServer.seconds(item.get("start_time").getAsString()) <= now;
            if (started == (rob == 1)) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("server_time", now);
                goods.add(copy);
            }
        }
        Collections.sort(goods, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(ApiServer.seconds(a.get("start_time").getAsString()),
                        ApiServer.seconds(b.get("start_time").getAsString()));
            }
        });
        return goods;
    }
}
