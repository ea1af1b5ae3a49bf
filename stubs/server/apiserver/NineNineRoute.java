// Route nine/list of the API stand-in: goods of a 9.9 tab at or under the price bound its tag names (the number in the tag).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** tag "9.9包邮": sale_price at or under 9.9; order and page as in today/goods; total counts all pages. */
public class NineNineRoute implements ApiServer.Route {
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    @Override
    public Object answer(Map<String, String> params, ApiServer server) throws ApiServer.BadParameter {
        Matcher bound = NUMBER.matcher(ApiServer.param(params, "tag"));
        if (!bound.find()) {
            throw ApiServer.badParameter("tag");
        }
        double max = Double.parseDouble(bound.group());
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("sale_price").getAsDouble() <= max) {
                goods.add(element.getAsJsonObject());
            }
        }
        TodayGoodsRoute.sort(goods, ApiServer.param(params, "order"));
        JsonObject answer = new JsonObject();
        answer.addProperty("total", goods.size());
        answer.add("list", new Gson().toJsonTree(TodayGoodsRoute.page(goods, params)));
        return answer;
    }
}
