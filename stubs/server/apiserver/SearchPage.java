// Page /page/search?kw= of the API stand-in: an HTML list of the goods whose names hold the keyword.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class SearchPage implements HttpHandler {
    private final ApiServer server;

    public SearchPage(ApiServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String kw = query != null && query.startsWith("kw=") ? URLDecoder.decode(query.substring(3), "UTF-8") : "";
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(kw)).append("</title></head><body><ul>");
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            String name = goods.get("name").getAsString();
            if (!kw.isEmpty() && name.toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT))) {
                html.append("<li>").append(escape(name)).append(" ¥").append(goods.get("sale_price")).append("</li>");
            }
        }
        byte[] body = html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
