// Stand-in for the app's backend server (the one backendless_api_url names), which can't be had
// here. It serves the two calls the app makes from a JSON array of relics:
//   GET <api>/data/Relic_Children/count                                  the count, as plain text
//   GET <api>/data/Relic_Children?sortBy=ID&pageSize=N&offset=M        the rows by ID, M skipped, at most N
// Run: java -cp <classes and org.json> backend.BackendServer <relics.json> <port>
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private final HttpServer server;
    private final List<JSONObject> relics = new ArrayList<>();

    public BackendServer(int port, String json) throws IOException, JSONException {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++)
            relics.add(array.getJSONObject(i));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String body, type = "application/json";
        int status = 200;
        try {
            if (uri.getPath().endsWith("/data/Relic_Children/count")) {
                body = String.valueOf(relics.size());
                type = "text/plain";
            } else if (uri.getPath().endsWith("/data/Relic_Children")) {
                body = page(query(uri)).toString();
            } else {
                status = 404;
                body = "{\"message\":\"not found\"}";
            }
        } catch (RuntimeException | JSONException e) {
            status = 400;
            body = "{\"message\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONArray page(Map<String, String> query) throws JSONException {
        String sortBy = query.getOrDefault("sortBy", "ID");
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        List<JSONObject> sorted = new ArrayList<>(relics);
        // Sorts ascending by the field's numeric value through optLong, so a missing or
        // non-numeric field counts as 0 and a suffix such as "ID desc" leaves the order unsorted.
        // Backendless also sorts by text columns and honours a DESC suffix.
        sorted.sort((a, b) -> Long.compare(a.optLong(sortBy), b.optLong(sortBy)));
        JSONArray result = new JSONArray();
        for (int i = offset; i < sorted.size() && i < offset + pageSize; i++)
            result.put(sorted.get(i));
        return result;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null)
            for (String pair : uri.getQuery().split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0)
                    query.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        return query;
    }

    public static void main(String[] args) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        new BackendServer(Integer.parseInt(args[1]), json);
        System.out.println("Serving " + args[0] + " on http://localhost:" + args[1] + "/");
    }
}
