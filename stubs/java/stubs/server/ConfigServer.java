package stubs.server;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

/**
 * Stand-in for the config server: plain HTTP on 127.0.0.1 at the port of BuildConfig.CONFIG_URL.
 * GET /config answers the VPN config and the server list of stubs/data/servers.json (read at each
 * request): every server's host is this machine's address as the request reached it, with the
 * server's own port, the DNS server is that address too, and "ip" is the address the request came
 * from. GET /ads is AdListHandler's. Any other request gets an error status with {"error": ...}.
 */
public final class ConfigServer {

    private static final String DATA_FILE = "stubs/data/servers.json";

    private static HttpServer server;

    private ConfigServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        int port = URI.create(BuildConfig.CONFIG_URL).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ConfigServer::handle);
        server.createContext("/ads", new AdListHandler());
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject answer;
        if (!"GET".equals(exchange.getRequestMethod())) {
            code = 405;
            answer = error("method not allowed");
        } else if (!"/config".equals(exchange.getRequestURI().getPath())) {
            code = 404;
            answer = error("not found");
        } else {
            try {
                answer = config(exchange);
            } catch (IOException | RuntimeException e) {
                code = 500;
                answer = error("config unavailable");
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject config(HttpExchange exchange) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        String local = exchange.getLocalAddress().getAddress().getHostAddress();
        JsonObject answer = data.getAsJsonObject("config").deepCopy();
        answer.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        JsonArray dns = new JsonArray();
        dns.add(local);
        answer.add("dnsServers", dns);
        JsonArray servers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("servers")) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("host", local + ":" + entry.remove("port").getAsInt());
            servers.add(entry);
        }
        answer.add("servers", servers);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }
}
