package stubs.server;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ad-report server (an ad service; ApiClient, base URL BuildConfig.AD_REPORT_URL):
 * records every report it is sent. POST /ads (the shown ads: app, key[i], val[i]) succeeds for an
 * app named in stubs/data/ad_report.json; POST /offer (deviceid, adsetid) succeeds for an ad set
 * named there. Anything else is answered 404. Start and stop it with start()/stop().
 */
public final class AdReportServer {
    private static HttpServer server;
    private static final List<Report> received = Collections.synchronizedList(new ArrayList<>());

    /** One request as received: its path ("/ads" or "/offer") and its form fields. */
    public static final class Report {
        public final String path;
        public final Map<String, String> fields;

        Report(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return path + " " + fields;
        }
    }

    private AdReportServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        URI uri = URI.create(BuildConfig.AD_REPORT_URL);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", AdReportServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        received.clear();
    }

    public static List<Report> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private static List<String> known(String name) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("AD_REPORT_DATA",
                "stubs/data/ad_report.json"))), StandardCharsets.UTF_8);
        Matcher list = Pattern.compile("\"" + name + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(data);
        List<String> values = new ArrayList<>();
        if (list.find()) {
            Matcher item = Pattern.compile("\"([^\"]*)\"").matcher(list.group(1));
            while (item.find()) values.add(item.group(1));
        }
        return values;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String body;
        if (!"POST".equals(exchange.getRequestMethod()) || !(path.equals("/ads") || path.equals("/offer"))) {
            code = 404;
            body = "{\"success\":false}";
        } else {
            Map<String, String> fields = parseForm(readAll(exchange.getRequestBody()));
            received.add(new Report(path, fields));
            boolean ok = path.equals("/ads")
                    ? known("apps").contains(fields.get("app"))
                    : known("adSets").contains(fields.get("adsetid"));
            body = "{\"success\":" + ok + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
