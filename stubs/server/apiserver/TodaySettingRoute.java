// Route today/setting of the API stand-in: the today tab's keys of the data file's settings (absent ones left out).
package apiserver;

import com.google.gson.JsonObject;

import java.util.Map;

public class TodaySettingRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) {
        JsonObject settings = server.data().getAsJsonObject("settings");
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"hot_search_desc", "float_ad_pic"}) {
            if (settings != null && settings.has(key)) {
                answer.add(key, settings.get(key));
            }
        }
        return answer;
    }
}
