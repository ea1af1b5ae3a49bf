// Routes search/hot, search/category, search/related of the API stand-in: words from the data file's arrays.
package apiserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SearchWordsRoute implements ApiServer.Route {
    private final boolean related;
    private final String[] keys;

    /** Lists the words (or the names of the objects) of the given arrays; related: only those holding kw. */
    public SearchWordsRoute(boolean related, String... keys) {
        this.related = related;
        this.keys = keys;
    }

    @Override
    public Object answer(Map<String, String> params, ApiServer server) throws ApiServer.BadParameter {
        String kw = related ? ApiServer.param(params, "kw").toLowerCase(Locale.ROOT) : "";
        Set<String> words = new LinkedHashSet<>();
        for (String key : keys) {
            for (JsonElement element : server.data().getAsJsonArray(key)) {
                String word = element.isJsonObject() ? element.getAsJsonObject().get("name").getAsString()
                        : element.getAsString();
                if (word.toLowerCase(Locale.ROOT).contains(kw)) {
                    words.add(word);
                }
            }
        }
        return new ArrayList<>(words);
    }
}
