// HTML pages of the API stand-in: /page/editor (goods with an editor's line) and /page/link?code= (the data file's links).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class PageHandler implements HttpHandler {
    private final ApiServer server;

    public PageHandler(ApiServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        StringBuilder body = new StringBuilder();
        if (path.equals("/page/editor")) {
            body.append("<h1>小编说</h1>");
            for (JsonElement element : server.data().getAsJsonArray("goods")) {
                JsonObject item = element.getAsJsonObject();
                String line = item.get("yijuhua").getAsString();
                if (!line.isEmpty()) {
                    body.append("<p>").append(escape(item.get("name").getAsString())).append(": ").append(escape(line)).append("</p>");
                }
            }
        } else if (path.equals("/page/link") && query != null && query.startsWith("code=")
                && server.data().getAsJsonObject("links").has(query.substring(5))) {
            String code = query.substring(5);
            body.append("<h1>").append(escape(server.data().getAsJsonObject("links").get(code).getAsString())).append("</h1>");
            // Trade pages (3xxxx) belong to a sign-in service that the stand-in does not provide.
            body.append(code.startsWith("3") ? "<p>Sign-in is not available here.</p>" : "<p>" + code + "</p>");
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = ("<!DOCTYPE html><html><meta charset=\"utf-8\"><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
