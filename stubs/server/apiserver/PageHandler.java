// HTML pages of the API stand-in (plain query parameters): /page/editor (goods with an editor's line), /page/link?code=
// (a code of the data file's links), /page/search?kw= (the goods whose names hold kw).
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

public class PageHandler implements HttpHandler {
    private final ApiServer server;

    public PageHandler(ApiServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String value = query == null ? "" : URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8");
        String body = page(exchange.getRequestURI().getPath(), value);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The page's body, or null when there is no such page. */
    private String page(String path, String value) {
        StringBuilder body = new StringBuilder();
        JsonObject links = server.data().getAsJsonObject("links");
        if (path.equals("/page/link")) {
            if (links == null || !links.has(value)) {
                return null;
            }
            // Trade pages (3xxxx) belong to a sign-in service that the stand-in does not provide.
            return "<h1>" + escape(links.get(value).getAsString()) + "</h1>"
                    + (value.startsWith("3") ? "<p>Sign-in is not available here.</p>" : "<p>" + escape(value) + "</p>");
        }
        if (path.equals("/page/editor")) {
            body.append("<h1>小编说</h1>");
        } else if (!path.equals("/page/search")) {
            return null;
        }
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            String name = item.get("name").getAsString();
            String price = item.get("sale_price").getAsBigDecimal().stripTrailingZeros().toPlainString();
            if (path.equals("/page/editor") && !item.get("yijuhua").getAsString().isEmpty()) {
                body.append("<p>").append(escape(name)).append(": ").append(escape(item.get("yijuhua").getAsString())).append("</p>");
            } else if (path.equals("/page/search") && !value.isEmpty()
                    && name.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))) {
                body.append("<p>").append(escape(name)).append(" ¥").append(price).append("</p>");
            }
        }
        return body.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
