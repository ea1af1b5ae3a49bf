// Stand-in for the shopping-guide API server: serves the app's routes on 127.0.0.1 from a JSON data file.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    public static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public interface Route {
        Object answer(Map<String, String> params, ApiServer server) throws BadParameter;
    }

    public static class BadParameter extends Exception {
        public BadParameter(String msg) {
            super(msg);
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        ROUTES.put("ddq/every", new EveryRushRoute());
        ROUTES.put("search/hot", new SearchWordsRoute(false, "hot_words"));
        ROUTES.put("search/category", new SearchWordsRoute(false, "categories"));
        ROUTES.put("search/related", new SearchWordsRoute(true, "hot_words", "goods"));
        ROUTES.put("ddq/rounds", new DdqRoundsRoute());
        ROUTES.put("ddq/round_goods", new DdqRoundGoodsRoute());
        ROUTES.put("nine/list", new NineNineRoute());
        ROUTES.put("settings", new SettingsRoute());
        ROUTES.put("personal/link", new LinkRoute());
        ROUTES.put("today/classify", new TodayClassifyRoute());
        ROUTES.put("today/new", new TodayNewRoute());
        ROUTES.put("today/goods", new TodayGoodsRoute());
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private volatile Clock clock = Clock.systemDefaultZone();

    private ApiServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    public static ApiServer start(int port, Path dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ApiServer server = new ApiServer(http, data);
        http.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        http.createContext("/page/", new PageHandler(server));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public JsonObject data() {
        return data;
    }

    /** The server's clock in seconds. */
    public long now() {
        return clock.millis() / 1000;
    }

    /** "yyyy-MM-dd HH:mm:ss" in the server's zone, as seconds. */
    public static long seconds(String time) {
        return LocalDateTime.parse(time, TIME_FORMAT).atZone(ZONE).toEpochSecond();
    }

    public static String param(Map<String, String> params, String name) throws BadParameter {
        String value = params.get(name);
        if (value == null) {
            throw new BadParameter("missing parameter " + name);
        }
        return value;
    }

    public static int intParam(Map<String, String> params, String name) throws BadParameter {
        try {
            return Integer.parseInt(param(params, name));
        } catch (NumberFormatException e) {
            throw badParameter(name);
        }
    }

    public static BadParameter badParameter(String name) {
        return new BadParameter("bad parameter " + name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            if (!exchange.getRequestURI().getPath().equals("/api")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
            Route route = ROUTES.get(param(params, "r"));
            if (route == null) {
                answer.addProperty("status", 1);
            } else {
                JsonElement result = gson.toJsonTree(route.answer(params, this));
                answer.addProperty("status", 0);
                answer.add("data", result);
            }
        } catch (BadParameter e) {
            answer.addProperty("status", 2);
        } catch (RuntimeException e) {
            answer.addProperty("status", 3);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** URL-decodes the query, then Base64-decodes each value. */
    private static Map<String, String> decode(String query) throws BadParameter {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
            if (name.isEmpty()) {
                continue;
            }
            String value = eq < 0 ? "" : urlDecode(pair.substring(eq + 1));
            try {
                params.put(name, new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw badParameter(name);
            }
        }
        return params;
    }

    // A literal '+' is kept: Base64 values use it and never hold spaces.
    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/sample-data.json");
        System.out.println(start(port, dataFile).baseUrl());
    }
}
