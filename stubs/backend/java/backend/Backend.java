// Stand-in for the app's backend server, which can't be had here: a small HTTP server on this
// machine that answers the app's requests from the data in stubs/backend/data (data.json, the
// embed pages and the .srt subtitles), with the JSON shape the app reads ({"nice":[...]}).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the listing paths as JSON and the embed and subs paths as files, with {server} filled in.
 * Anything else, or a listing whose data lacks a needed key, gets a 404 with no body. The request
 * log is written on the server's thread while tests read it, hence the synchronized list.
 */
public class Backend {

    /**
     * Null until the first start(). It is both the served address and the guard that keeps start()
     * from creating a second server.
     */
    private static String server;
    // The data served, read anew by each start(); a test may change it.
    public static JSONObject data;
    // The path and query of each request, in order.
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts the server once, on a free port of this machine, and points the app at it through the
     * system property nicemovie.server (read when AppConfig loads). Each call reloads the data and
     * clears the request log. Returns the server's address.
     */
    public static synchronized String start() throws IOException, JSONException {
        if (server == null) {
            // Port 0 lets the system choose a free port, which is read back at once so the address
            // is known before any request.
            HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server = "http://localhost:" + http.getAddress().getPort() + "/";
            // Has to happen before AppConfig loads, so start() must run before app code touches
            // AppConfig. The address ends in / so paths such as "images/x.png" can be appended.
            System.setProperty("nicemovie.server", server);
            http.createContext("/", Backend::handle);
            http.start();
        }
        // Reloaded on every call, so a test's edits to data last only until the next start().
        data = new JSONObject(read("data.json"));
        requests.clear();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        // Logged before the answer is sent, so a test polling requests can see a path whose
        // response is still on its way.
        requests.add(exchange.getRequestURI().toString());
        String body = null;
        try {
            switch (path) {
                case "/settings":
                    // The single settings object is wrapped in a one-element array so it has the
                    // same {"nice": [...]} shape as the lists.
                    body = answer(new JSONArray().put(data.getJSONObject("settings")));
                    break;
                case "/categories":
                    body = answer(data.getJSONArray("categories"));
                    break;
                case "/category":
                    // Exact match: cat_id=2 gives only movies whose cat_id is "2". Search and
                    // actor match any part of the field instead.
                    body = movies("cat_id", query.get("cat_id"), false);
                    break;
                case "/search":
                    body = movies("channel_title", query.get("q"), true);
                    break;
                case "/actor":
                    body = movies("actor", query.get("name"), true);
                    break;
                default:
                    if (path.startsWith("/embed/")) {
                        // Every /embed/ answer sets a fresh session cookie, even one that ends in
                        // 404.
                        exchange.getResponseHeaders().add("Set-Cookie", "session=" + UUID.randomUUID() + "; Path=/");
                    }
                    // File names may hold only lowercase letters, digits and hyphens, one level
                    // under embed or subs. For example, /subs/dark-road-en.srt matches, while
                    // /embed/Dark.html gets a 404. A matching name with no file also gets a 404
                    // because read() returns null.
                    if (path.matches("/(embed|subs)/[a-z0-9-]+\\.(html|srt)")) {
                        body = read(path.substring(1));
                    }
            }
        } catch (JSONException e) {
            // A missing key, such as a movie without the searched field, turns the whole answer
            // into a 404.
            body = null;
        }
        // A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of unknown
        // length. Every 404 is sent this way.
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK,
                bytes.length == 0 ? -1 : bytes.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The movies whose field equals the value or, with contains, holds it in any case.
     */
    private static String movies(String field, String value, boolean contains) throws JSONException {
        JSONArray movies = data.getJSONArray("movies");
        JSONArray found = new JSONArray();
        // A missing parameter gives a null value, which ends the loop before its first pass, so
        // the answer is an empty list rather than every movie.
        for (int i = 0; value != null && i < movies.length(); i++) {
            String text = movies.getJSONObject(i).getString(field);
            // Both sides are lowercased with Locale.ROOT, so q=DARK finds "The Dark Road" whatever
            // the default locale.
            if (contains ? text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)) : text.equals(value)) {
                found.put(movies.getJSONObject(i));
            }
        }
        return answer(found);
    }

    private static String answer(JSONArray items) throws JSONException {
        return new JSONObject().put("nice", items).toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        // A null raw query gives no values. Each part is decoded after the split, so an encoded &
        // stays inside its value. A limit of 2 keeps later = signs in the value, so a=b=c maps a
        // to "b=c". A pair without = maps to "", and a repeated name keeps its last value.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    // The data's addresses say {server} where this server's address goes.
    private static String substitute(String text) {
        // Needs server to be set; start() creates the server before its first read, and requests
        // arrive only after that.
        return text.replace("{server}", server);
    }

    private static String read(String name) throws IOException {
        // Files come from the classpath under /backend/. A missing one returns null, which handle
        // turns into a 404. Substitution applies to JSON, HTML and .srt files alike.
        try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            in.transferTo(text);
            return substitute(text.toString(StandardCharsets.UTF_8));
        }
    }
}
