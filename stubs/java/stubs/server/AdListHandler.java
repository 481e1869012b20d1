package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the config server's ad list (GET /ads, read by AdConfigStore): serves the list in
 * stubs/data/ads.json (its path can be set with the system property ADS_DATA), read on every
 * request. The config stand-in (ConfigServer) mounts it at /ads.
 */
public class AdListHandler implements HttpHandler {

    static Path dataFile() {
        return Paths.get(System.getProperty("ADS_DATA", "stubs/data/ads.json"));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int code;
        if (!"GET".equals(exchange.getRequestMethod()) || !Files.exists(dataFile())) {
            body = "{\"error\":\"not served\"}".getBytes(StandardCharsets.UTF_8);
            code = 404;
        } else {
            body = Files.readAllBytes(dataFile());
            code = 200;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
