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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the account (sign-in) service: plain HTTP on 127.0.0.1 at the port of
 * BuildConfig.ACCOUNT_URL. Each call carries a base64 `data` query ("key=value&...", values
 * URL-encoded), as AccountRepository sends it. Accounts live in memory, seeded from
 * stubs/data/accounts.json at each start; a sign-in with the right password gets a fresh token
 * and registers the device. Answers getToken, getUser, logout, changePwd and recoveryPwd.
 */
public final class AccountServer {

    private static final String DATA_FILE = "stubs/data/accounts.json";

    private static HttpServer server;
    private static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private static final Map<String, JsonObject> tokens = new HashMap<>();

    private AccountServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        load();
        int port = URI.create(BuildConfig.ACCOUNT_URL).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AccountServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** Changes an account's subscription, as a purchase or expiry on the real service would. */
    public static synchronized void setSubscription(String email, boolean active, String status) {
        JsonObject subscription = accounts.get(email).getAsJsonObject("subscription");
        subscription.addProperty("active", active);
        subscription.addProperty("status", status);
    }

    private static void load() throws IOException {
        accounts.clear();
        tokens.clear();
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            for (JsonElement e : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject account = e.getAsJsonObject();
                accounts.put(account.get("email").getAsString(), account);
            }
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = readData(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject answer;
        synchronized (AccountServer.class) {
            answer = request == null ? null : answer(method, request);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(request == null ? 400 : 404, -1);
            exchange.close();
            return;
        }
        int code = answer.has("code") ? answer.remove("code").getAsInt() : 200;
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The `data` query decoded: base64 of "key=value&key=value". Null when missing or broken. */
    private static Map<String, String> readData(String query) throws IOException {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (!pair.startsWith("data=")) continue;
            String text;
            try {
                String base64 = URLDecoder.decode(pair.substring(5), "UTF-8");
                text = new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
            Map<String, String> values = new HashMap<>();
            for (String field : text.split("&")) {
                int eq = field.indexOf('=');
                if (eq > 0) values.put(field.substring(0, eq), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
            }
            return values;
        }
        return null;
    }

    private static JsonObject answer(String method, Map<String, String> request) {
        JsonObject byToken = tokens.get(String.valueOf(request.get("token")));
        switch (method) {
            case "getToken": {
                JsonObject account = accounts.get(String.valueOf(request.get("email")));
                if (account == null || !account.get("password").getAsString().equals(request.get("pwd"))) {
                    return refused();
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, account);
                addDevice(account, request);
                return accountAnswer(account, token);
            }
            case "getUser":
                return byToken == null ? refused() : accountAnswer(byToken, request.get("token"));
            case "logout": {
                if (byToken == null) {
                    JsonObject error = refused();
                    error.addProperty("code", 401);
                    return error;
                }
                tokens.remove(request.get("token"));
                return new JsonObject();
            }
            case "changePwd": {
                boolean ok = byToken != null && byToken.get("password").getAsString().equals(request.get("pwd"))
                        && request.get("newPwd") != null;
                if (ok) byToken.addProperty("password", request.get("newPwd"));
                return okAnswer(ok);
            }
            case "recoveryPwd":
                return okAnswer(accounts.containsKey(String.valueOf(request.get("email"))));
            default:
                return null;
        }
    }

    private static void addDevice(JsonObject account, Map<String, String> request) {
        JsonArray devices = account.getAsJsonArray("devices");
        String aToken = String.valueOf(request.get("aToken"));
        for (JsonElement device : devices) {
            if (aToken.equals(device.getAsJsonObject().get("aToken").getAsString())) return;
        }
        JsonObject device = new JsonObject();
        device.addProperty("name", request.get("deviceName"));
        device.addProperty("email", account.get("email").getAsString());
        device.addProperty("created", System.currentTimeMillis() / 1000);
        device.addProperty("aToken", aToken);
        devices.add(device);
    }

    private static JsonObject accountAnswer(JsonObject account, String token) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("token", token);
        answer.add("devices", account.get("devices").deepCopy());
        answer.add("subscription", account.get("subscription").deepCopy());
        return answer;
    }

    private static JsonObject refused() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        return answer;
    }

    private static JsonObject okAnswer(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", ok);
        return answer;
    }
}
