// Route today/goods of the API stand-in: a category's goods (cid) in an order (0 as in the file, 1 newest,
// 2 most sold, 3 cheapest), one page (page from 1, size).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TodayGoodsRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) throws ApiServer.BadParameter {
        String cid = ApiServer.param(params, "cid");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                goods.add(element.getAsJsonObject());
            }
        }
        return page(sort(goods, ApiServer.param(params, "order")), params);
    }

    static List<JsonObject> sort(List<JsonObject> goods, final String order) throws ApiServer.BadParameter {
        if (!order.matches("[0-3]")) {
            throw ApiServer.badParameter("order");
        }
        if (!order.equals("0")) {
            Collections.sort(goods, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    if (order.equals("1")) {
                        return b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString());
                    }
                    String key = order.equals("2") ? "item_sold_num" : "sale_price";
                    int byKey = Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble());
                    return order.equals("2") ? -byKey : byKey;
                }
            });
        }
        return goods;
    }

    static List<JsonObject> page(List<JsonObject> goods, Map<String, String> params) throws ApiServer.BadParameter {
        int page = ApiServer.intParam(params, "page");
        int size = ApiServer.intParam(params, "size");
        if (page < 1 || size < 1) {
            throw ApiServer.badParameter(page < 1 ? "page" : "size");
        }
        int from = (int) Math.min(goods.size(), (long) (page - 1) * size);
        return goods.subList(from, Math.min(goods.size(), from + size));
    }
}
