/*
 * A stand-in for the parcel station's server and its order API, written for this project (it is
 * not the vendor's server). An HTTP server on 127.0.0.1 that answers what the app asks:
 *   - pda/interface.php (GET query or POST form, UTF-8), one operation per "func" parameter;
 *   - tmi-gpweixin/api/order/queryOrderList | updateFreight | updateWeight (POST JSON bodies);
 *   - cbs/weixin/ (which express company a waybill number belongs to).
 * Everything is answered from the in-memory Store, which starts from a seed file and keeps what
 * the app uploads and changes (see Store and seed.json).
 * Start: java -cp <classes>:<gson.jar> server.StationServer 18090 [stubs/server/seed.json]
 * In tests: StationServer s = StationServer.start(0, new File("stubs/server/seed.json"));
 *           ... "http://127.0.0.1:" + s.getPort() + "/" ...; s.stop();
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StationServer {

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StationServer server = start(port, seed);
        System.out.println("StationServer: http://127.0.0.1:" + server.getPort() + "/ (seed " + seed.getPath() + ")");
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port) with a fresh store from the seed. */
    public static StationServer start(int port, File seed) throws IOException {
        return new StationServer(port, new Store(seed));
    }

    private StationServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** A copy of the user's row as the store keeps it (for tests). */
    public JsonObject user(String code) {
        return store.user(code);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            JsonElement out;
            if (path.endsWith("/pda/interface.php")) {
                Map<String, String> p = params(ex, body);
                out = store.handle(p.get("func"), p);
            } else if (path.contains("/tmi-gpweixin/api/order/")) {
                JsonObject req;
                try {
                    req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    req = new JsonObject();
                }
                out = store.order(path.substring(path.lastIndexOf('/') + 1), req);
            } else if (path.contains("/cbs/weixin")) {
                out = store.queryExpcom(params(ex, body));
            } else {
                send(ex, 404, "text/plain", "no such path: " + path);
                return;
            }
            send(ex, 200, "application/json", gson.toJson(out));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error: " + e);
        } finally {
            ex.close();
        }
    }

    /** The query string and, for a form body, its fields (a form field wins over the same query key). */
    private static Map<String, String> params(HttpExchange ex, byte[] body) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.contains("form-urlencoded"))) {
            decode(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
