// Page /page/goods?id=N of the API stand-in: the goods' name and price from the data file, as plain HTML.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class GoodsPage implements HttpHandler {
    private final ApiServer server;

    GoodsPage(ApiServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
        String html = null;
        for (JsonElement element : server.data().getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            if (exchange.getRequestURI().getPath().equals("/page/goods") && item.get("id").getAsString().equals(id)) {
                String name = escape(item.get("name").getAsString());
                String price = item.get("sale_price").getAsBigDecimal().stripTrailingZeros().toPlainString();
                html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                        + name + "</h1><p>¥" + price + "</p></body></html>";
            }
        }
        byte[] body = (html != null ? html : "no such goods").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(html != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
