// Route nine/list of the API stand-in: goods of a 9.9 tab at or under the price bound its tag names (the number in the tag).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** tag "9.9包邮": sale_price at or under 9.9; order "0" file, "1" newest create_time, "2" most sold, "3" cheapest; page (from 1) of size. */
public class NineNineRoute implements ApiServer.Route {
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    @Override
    public Object answer(Map<String, String> params, ApiServer server) throws ApiServer.BadParameter {
        Matcher bound = NUMBER.matcher(ApiServer.param(params, "tag"));
        if (!bound.find()) {
            throw ApiServer.badParameter("tag");
        }
        double max = Double.parseDouble(bound.group());
        Comparator<JsonObject> order = comparator(ApiServer.param(params, "order"));
        int page = ApiServer.intParam(params, "page");
        int size = ApiServer.intParam(params, "size");
        if (page < 1 || size < 1) {
            throw ApiServer.badParameter(page < 1 ? "page" : "size");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("sale_price").getAsDouble() <= max) {
                goods.add(element.getAsJsonObject());
            }
        }
        if (order != null) {
            Collections.sort(goods, order);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
            list.add(goods.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", goods.size());
        answer.add("list", list);
        return answer;
    }

    private static Comparator<JsonObject> comparator(String order) throws ApiServer.BadParameter {
        switch (order) {
            case "0":
                return null;
            case "1":
                return Comparator.comparingLong((JsonObject g) -> ApiServer.seconds(g.get("create_time").getAsString())).reversed();
            case "2":
                return Comparator.comparingInt((JsonObject g) -> g.get("item_sold_num").getAsInt()).reversed();
            case "3":
                return Comparator.comparingDouble((JsonObject g) -> g.get("sale_price").getAsDouble());
            default:
                throw ApiServer.badParameter("order");
        }
    }
}
