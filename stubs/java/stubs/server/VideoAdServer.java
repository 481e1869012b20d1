package stubs.server;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video ad server of the video interstitial (rm.com.android.sdk), on
 * BuildConfig.VIDEO_AD_SERVER_URL. From stubs/data/video_ad.json it serves a video model by ad id
 * (GET /video?id=..., 404 for an unknown id), with its paths made absolute on this server;
 * redirects a creative's click (GET /click/{creative}) to its landing page; and records every
 * tracker and event hit (/track/..., /event?...) in order. It serves no media.
 */
public final class VideoAdServer {
    private static final String DATA = "stubs/data/video_ad.json";
    private static final List<String> hits = new ArrayList<>();
    private static HttpServer server;
    private static String base;

    private VideoAdServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(BuildConfig.VIDEO_AD_SERVER_URL);
        base = "http://" + uri.getHost() + ":" + uri.getPort();
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", VideoAdServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        synchronized (hits) {
            hits.clear();
        }
    }

    /**
     * The tracker and event hits so far, each as path and query.
     */
    public static List<String> hits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        try {
            JsonObject data;
            try (Reader reader = Files.newBufferedReader(Paths.get(DATA), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            }
            if (path.equals("/video")) {
                String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
                JsonObject ad = data.getAsJsonObject("ads").getAsJsonObject(id);
                if (ad == null) {
                    send(exchange, 404, "");
                } else {
                    send(exchange, 200, absolute(ad).toString());
                }
            } else if (path.startsWith("/click/")) {
                JsonElement landing = data.getAsJsonObject("landings").get(path.substring(7));
                if (landing == null) {
                    send(exchange, 404, "");
                } else {
                    exchange.getResponseHeaders().set("Location", base + landing.getAsString());
                    send(exchange, 302, "");
                }
            } else if (path.startsWith("/track/") || path.equals("/event")) {
                synchronized (hits) {
                    hits.add(query == null ? path : path + "?" + query);
                }
                send(exchange, 200, "");
            } else if (path.startsWith("/landing/")) {
                send(exchange, 200, "<html><body>" + path.substring(9) + "</body></html>");
            } else {
                send(exchange, 404, "");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /**
     * A copy of the model in which every string starting with "/" is a URL on this server.
     */
    private static JsonElement absolute(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + element.getAsString());
        }
        return element;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
