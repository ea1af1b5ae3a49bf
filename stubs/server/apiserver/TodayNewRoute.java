// Route today/new of the API stand-in: all goods, newest create_time first, one page (page from 1, size).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TodayNewRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) throws ApiServer.BadParameter {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            goods.add(element.getAsJsonObject());
        }
        return TodayGoodsRoute.page(TodayGoodsRoute.sort(goods, "1"), params);
    }
}
