package adserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ad-settings server, which can't be had: a JDK HttpServer on 127.0.0.1 and a
 * free port. GET ads_api_master.php?app=NAME answers 200 with {"data": "<NAME's settings as a
 * JSON string>"}, read from ads_settings.json beside this file; an app it has no settings for
 * gets 404.
 */
public class AdSettingsServer {

    private final HttpServer server;

    public AdSettingsServer(File settingsFile) throws IOException {
        JsonObject settings;
        try (Reader reader = Files.newBufferedReader(settingsFile.toPath(), StandardCharsets.UTF_8)) {
            settings = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads_api_master.php", exchange -> answer(exchange, settings));
        server.start();
    }

    /** The base url to hand to the app, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, JsonObject settings) throws IOException {
        String app = null;
        String query = exchange.getRequestURI().getRawQuery();
        // Retrofit may send an empty parameter before app=NAME, e.g. "?&app=NAME".
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("app")) {
                app = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        int code = 404;
        byte[] body = new byte[0];
        if (app != null && settings.has(app)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("data", settings.get(app).toString());
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            code = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
