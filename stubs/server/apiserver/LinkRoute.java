// Route personal/link of the API stand-in: the address of the page for a code of the data file's links.
package apiserver;

import java.util.Map;

public class LinkRoute implements ApiServer.Route {
    @Override
    public Object answer(Map<String, String> params, ApiServer server) throws ApiServer.BadParameter {
        int code = ApiServer.intParam(params, "code");
        if (!server.data().getAsJsonObject("links").has(String.valueOf(code))) {
            throw ApiServer.badParameter("code");
        }
        return server.baseUrl() + "page/link?code=" + code;
    }
}
