package stubs.server;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the AppTracker ad server (an ad service, not rebuilt): HTTP on BuildConfig.AD_SERVER_URL.
 * GET /campaigns?placement=P answers {"campaigns": [...]} with the placement's campaigns from
 * stubs/data/campaigns.json (none for an unknown placement: no fill), in the shape
 * InterstitialConfig.parse reads; a relative URL there (a "...Url" value or a "...Urls" entry) is
 * made absolute on this server. GET /media/NAME serves stubs/data/media/NAME. Every request to
 * /track/ and /event is recorded (path and query) and answered 200; received() lists them.
 * Further paths: add a context in start().
 */
public final class AdServer {

    private static final Path DATA = Paths.get(System.getProperty("user.dir"), "stubs", "data");
    private static final List<String> received = new ArrayList<>();
    private static HttpServer server;

    private AdServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(BuildConfig.AD_SERVER_URL);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/campaigns", AdServer::campaigns);
        server.createContext("/media/", AdServer::media);
        server.createContext("/track/", AdServer::record);
        server.createContext("/event", AdServer::record);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        synchronized (received) {
            received.clear();
        }
    }

    /** The trackers and events received so far, as path?query. */
    public static List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private static void campaigns(HttpExchange exchange) throws IOException {
        try {
            String placement = query(exchange.getRequestURI().getRawQuery(), "placement");
            JSONObject data = new JSONObject(new String(Files.readAllBytes(DATA.resolve("campaigns.json")), StandardCharsets.UTF_8));
            JSONArray campaigns = placement == null ? null : data.optJSONArray(placement);
            JSONArray out = new JSONArray();
            for (int i = 0; campaigns != null && i < campaigns.length(); i++) {
                out.put(absolute(new JSONObject(campaigns.getJSONObject(i).toString())));
            }
            send(exchange, 200, new JSONObject().put("campaigns", out).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void media(HttpExchange exchange) throws IOException {
        Path file = DATA.resolve("media").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void record(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        synchronized (received) {
            received.add(uri.getRawQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getRawQuery());
        }
        send(exchange, 200, new byte[0]);
    }

    private static JSONObject absolute(JSONObject object) throws JSONException {
        String base = BuildConfig.AD_SERVER_URL.endsWith("/") ? BuildConfig.AD_SERVER_URL : BuildConfig.AD_SERVER_URL + "/";
        for (Iterator<String> keys = object.keys(); keys.hasNext();) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                absolute((JSONObject) value);
            } else if (value instanceof String && key.endsWith("Url") && isRelative((String) value)) {
                object.put(key, base + value);
            } else if (value instanceof JSONArray && key.endsWith("Urls")) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    if (array.get(i) instanceof String && isRelative(array.getString(i))) {
                        array.put(i, base + array.getString(i));
                    }
                }
            }
        }
        return object;
    }

    private static boolean isRelative(String url) {
        return !url.isEmpty() && !url.contains("://");
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
