// Stand-in for the app's own backend server (every /index.php/... path the app posts to, and the
// WebView pages it loads) plus, through Gateway, the payment gateway: one HTTP server on 127.0.0.1.
package stub.server;

import cn.fennoto.encryption.AES256Utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    public final Backend backend = Backend.seeded();
    public final Gateway gateway = new Gateway();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        backend.gateway = gateway;
        gateway.register(http);
    }

    /** Starts a server with fresh state on port (0 = a free port). */
    public static StubServer start(int port) {
        if (AES256Utils.KEY == null) AES256Utils.KEY = "YOUR_AES_KEY";
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("talleno.port", 8090));
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "text/html; charset=utf-8";
        byte[] body;
        int status = 200;
        if (ex.getRequestMethod().equals("POST")) {
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            body = Backend.GSON.toJson(backend.call(path, content(ex), base)).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (backend.images.containsKey(path)) {
            body = backend.images.get(path);
            type = "image/jpeg";
        } else {
            String html = backend.page(path);
            if (html == null) {
                status = 404;
                html = Backend.html("页面不存在", "<p>" + path + "</p>");
            }
            body = html.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The form field content (a JSON object of strings), without absent, null, "null" and "" values. */
    private static Map<String, String> content(HttpExchange ex) throws IOException {
        Map<String, String> in = new HashMap<>();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            if (!pair.startsWith("content=")) continue;
            JsonElement json = new JsonParser().parse(URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8));
            if (!json.isJsonObject()) continue;
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                String v = e.getValue().isJsonNull() ? null : e.getValue().getAsString();
                if (v != null && !v.isEmpty() && !v.equals("null")) in.put(e.getKey(), v);
            }
        }
        return in;
    }
}
