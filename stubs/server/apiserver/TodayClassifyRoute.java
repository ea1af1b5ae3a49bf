// Route today/classify of the API stand-in: today's categories, as the data file lists them.
package apiserver;

import java.util.Map;

public class TodayClassifyRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) {
        return server.data().getAsJsonArray("categories");
    }
}
