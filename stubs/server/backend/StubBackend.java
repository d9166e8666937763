/*
 * Stand-in for the app's REST back end, which can't be had here: a small HTTP server on
 * 127.0.0.1 that serves the endpoints of ConstantsNetworkApi under the app's base path from the
 * JSON files beside this class, one folder per language (sv/ when the Accept-Language header asks
 * for Swedish, en/ otherwise), and a placeholder picture under pictures/. Any other path answers
 * 404. "${base}" in a file becomes this server's base URL.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class StubBackend {

    public static final String BASE_PATH = "/app/api/";
    private static final List<String> ENDPOINTS =
            Arrays.asList("syndromes", "oralcare", "contact", "about", "gentledentalcare");

    private final HttpServer server;

    /**
     * Starts serving at once; port 0 takes any free port.
     */
    public StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The URL to give the app as its base URL, ending with "/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : "";
        String language = exchange.getRequestHeaders().getFirst("Accept-Language");
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (ENDPOINTS.contains(name)) {
            String folder = language != null && language.startsWith("sv") ? "sv/" : "en/";
            byte[] json = read(folder + name + ".json");
            body = new String(json, StandardCharsets.UTF_8).replace("${base}", baseUrl())
                    .getBytes(StandardCharsets.UTF_8);
        } else if (name.startsWith("pictures/")) {
            body = read("picture.png");
            type = "image/png";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = StubBackend.class.getResourceAsStream(resource)) {
            return in.readAllBytes();
        }
    }
}
