// Stand-in for the ad service that the app calls (config/adconfig.php and prank_adservice/*.php):
// a small HTTP server on 127.0.0.1 that answers from the data files of the folder it is given
// (adconfig.json: the config of each package; apps.json: the promoted apps; icons/: their images)
// and counts the downloads and clicks that the app reports.
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdServiceServer implements HttpHandler {

    private final File dataDir;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private HttpServer server;

    public AdServiceServer(File dataDir) {
        this.dataDir = dataDir;
    }

    // Starts on a free port of 127.0.0.1; returns the address as host:port.
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public int downloads(String packageName) {
        return counts.getOrDefault("download " + packageName, 0);
    }

    public int clicks(String fromPackage, String clickedPackage, String adType) {
        return counts.getOrDefault("click " + fromPackage + " " + clickedPackage + " " + adType, 0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/prank_adservice/icons/")) {
                File icon = new File(dataDir, "icons/" + new File(path).getName());
                reply(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
                return;
            }
            Map<String, String> params = params(exchange);
            String packageName = params.getOrDefault("packagename", "");
            JSONObject answer;
            switch (path) {
                case "/config/adconfig.php":
                    answer = config(packageName);
                    break;
                case "/prank_adservice/get12adsnew.php":
                    answer = apps(packageName, 12, exchange);
                    break;
                case "/prank_adservice/getalladsnew.php":
                    answer = apps(packageName, Integer.MAX_VALUE, exchange);
                    break;
                case "/prank_adservice/updatedownloadcount.php":
                    String key = params.containsKey("clickedpackagename")
                            ? "click " + params.get("frompackagename") + " " + params.get("clickedpackagename") + " " + params.get("adtype")
                            : "download " + packageName;
                    counts.merge(key, 1, Integer::sum);
                    answer = new JSONObject().put("success", 1);
                    break;
                default:
                    reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | IOException e) {
            reply(exchange, 500, "text/plain", ("Error: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject config(String packageName) throws IOException, JSONException {
        JSONObject configs = new JSONObject(read("adconfig.json"));
        if (!configs.has(packageName)) {
            return new JSONObject().put("success", 0);
        }
        return new JSONObject().put("success", 1).put("data", new JSONArray().put(configs.getJSONObject(packageName)));
    }

    // Up to max promoted apps, never the asking package; icons named in the data are served here.
    private JSONObject apps(String packageName, int max, HttpExchange exchange) throws IOException, JSONException {
        JSONArray apps = new JSONArray(read("apps.json"));
        JSONArray data = new JSONArray();
        String iconBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/prank_adservice/";
        for (int i = 0; i < apps.length() && data.length() < max; i++) {
            JSONObject app = apps.getJSONObject(i);
            if (!app.getString("package_name").equals(packageName)) {
                data.put(new JSONObject(app.toString()).put("app_icon", iconBase + app.getString("app_icon")));
            }
        }
        return new JSONObject().put("success", data.length() > 0 ? 1 : 0).put("data", data);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
