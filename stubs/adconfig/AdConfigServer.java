/*
 * Stand-in for the app's ad-config server (not to be had): answers the requests that
 * DHCC_RequestManager sends from one JSON config file (ad-config.json beside this file) and
 * records the error reports it receives. Runs on its own:
 *   java -cp <classes>:<gson jar> adconfig.AdConfigServer 8090 stubs/adconfig/ad-config.json
 * or in-process through start(port, file).
 */
package adconfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves ad config over HTTP on localhost from one JSON file read once when built: each of the
 * three id paths returns that network's media_id and list, /ad/switch the switch value,
 * /ad/show_type the media_type entry named by the ad_key query parameter or code 404 in the body,
 * and /ad/error_report keeps each posted form as "source: message" for getReports; every reply has
 * HTTP status 200.
 */
public class AdConfigServer {
    private final HttpServer server;
    private final JsonObject config;
    private final List<String> reports = new CopyOnWriteArrayList<>();

    private AdConfigServer(int port, File configFile) throws IOException {
        config = JsonParser.parseString(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/ad/tencent_ids", ex -> reply(ex, ids("tencent")));
        server.createContext("/ad/pangolin_ids", ex -> reply(ex, ids("pangolin")));
        server.createContext("/ad/kuaishou_ids", ex -> reply(ex, ids("kuaishou")));
        server.createContext("/ad/switch", ex -> {
            JsonObject body = ok();
            body.add("list", config.get("switch"));
            reply(ex, body);
        });
        server.createContext("/ad/show_type", ex -> {
            String key = param(ex.getRequestURI().getRawQuery(), "ad_key");
            JsonObject types = config.getAsJsonObject("media_type");
            JsonObject body = ok();
            if (key == null || !types.has(key)) {
                body.addProperty("code", 404);
                body.addProperty("msg", "unknown ad_key " + key);
            } else {
                body.add("media_type", types.get(key));
            }
            reply(ex, body);
        });
        server.createContext("/ad/error_report", ex -> {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String report = param(form, "source") + ": " + param(form, "message");
            reports.add(report);
            System.out.println("AdConfigServer error report " + report);
            reply(ex, ok());
        });
        server.start();
    }

    public static AdConfigServer start(int port, File configFile) throws IOException {
        return new AdConfigServer(port, configFile);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Error reports received so far, as "source: message".
     */
    public List<String> getReports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject ids(String network) {
        JsonObject body = ok();
        JsonObject ids = config.getAsJsonObject(network);
        body.add("media_id", ids.get("media_id"));
        body.add("list", ids.get("list"));
        return body;
    }

    private static JsonObject ok() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", "ok");
        return body;
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void reply(HttpExchange ex, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File file = new File(args.length > 1 ? args[1] : "stubs/adconfig/ad-config.json");
        AdConfigServer server = start(port, file);
        System.out.println("AdConfigServer on http://localhost:" + server.getPort() + "/ with " + file);
    }
}
