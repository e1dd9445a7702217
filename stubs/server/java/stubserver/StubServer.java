// Part of the stand-in for the app's lost backend (https://api.scoreapp.example/api/1.0 and /api/1.1):
// a small HTTPS server on the JDK's own HttpsServer, answering from an in-memory Store.
// This file: start/stop, TLS, routing, request parsing and the answer helpers; and the picture host
// (http://img.scoreapp.example), which answers every picture link with a plain placeholder.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final String HOST = "api.scoreapp.example";
    public static final int DEFAULT_PORT = 443;
    /** The stand-in's own keystore password; the key guards nothing but this test host. */
    static final char[] KEYSTORE_PASSWORD = "stubpass".toCharArray();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route answers a request with a JSON envelope (JsonObject) or a Raw body. */
    interface Handler {
        Object handle(Request request) throws Exception;
    }

    static class Raw {
        final int status;
        final byte[] body;
        final String contentType;

        Raw(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpsServer server;
    private HttpServer pictures;
    private ExecutorService executor;
    private int port;
    boolean verbose;

    public StubServer(Store store) {
        this.store = store;
        NewsRoutes.register(this);
        CommentRoutes.register(this);
        MatchRoutes.register(this);
        UserRoutes.register(this);
    }

    /** Starts on 127.0.0.1:443 with the seed from the classpath (/seed.json). */
    public static StubServer start() throws Exception {
        return start(DEFAULT_PORT);
    }

    public static StubServer start(int port) throws Exception {
        StubServer s = new StubServer(Store.fromClasspath());
        s.listen(port, null);
        return s;
    }

    public Store store() {
        return store;
    }

    /** The code the stand-in SMS gateway last "sent" to this phone number, or null. */
    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }

    public int port() {
        return port;
    }

    /** The base the app uses, e.g. https://api.scoreapp.example (the port is left out when 443). */
    public String baseUrl() {
        return "https://" + HOST + (port == DEFAULT_PORT ? "" : ":" + port);
    }

    public void listen(int port, File keystore) throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore != null ? keystore : findKeystore())) {
            ks.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD);
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        this.port = server.getAddress().getPort();

        pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        pictures.createContext("/", StubServer::picture);
        pictures.setExecutor(executor);
        pictures.start();
    }

    /** A solid placeholder picture, its colour taken from the link, so that different pictures look different. */
    static void picture(HttpExchange ex) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((ex.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pictures.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * The keystore is stubs/server/server.p12: named by -Dstub.keystore, or found from the working
     * directory or the class location upwards (the Maven build runs from the project root).
     */
    static File findKeystore() {
        String named = System.getProperty("stub.keystore");
        if (named != null) return new File(named);
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory alone is searched
        }
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/server.p12");
                if (f.isFile()) return f;
                f = new File(d, "server.p12");
                if (f.isFile()) return f;
            }
        }
        throw new IllegalStateException("server.p12 not found; pass -Dstub.keystore=<path>");
    }

    // ---- routing ----

    /** Adds a route; method null accepts any method. The pattern must match the whole path. */
    void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object answer;
        int httpStatus = 200;
        try {
            Request req = new Request(this, ex, path);
            answer = null;
            synchronized (store) {
                for (Route r : routes) {
                    Matcher m = r.pattern.matcher(path);
                    if (m.matches() && (r.method == null || r.method.equalsIgnoreCase(req.method))) {
                        req.matcher = m;
                        answer = r.handler.handle(req);
                        break;
                    }
                }
            }
            if (answer == null) {
                httpStatus = 404;
                answer = fail(404, "no such route: " + ex.getRequestMethod() + " " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpStatus = 500;
            answer = fail(500, String.valueOf(e));
        }
        byte[] body;
        String type;
        if (answer instanceof Raw) {
            httpStatus = ((Raw) answer).status;
            body = ((Raw) answer).body;
            type = ((Raw) answer).contentType;
        } else {
            body = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + httpStatus + " " + body.length + " bytes");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: method, path groups, query and form parameters merged, and the caller. */
    static class Request {
        final StubServer server;
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Integer userId;
        Matcher matcher;

        Request(StubServer server, HttpExchange ex, String path) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod();
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), params);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (buf.size() > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
                parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8), params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("JWT ") ? auth.substring(4).trim() : null;
            this.userId = server.store.userForToken(token);
        }

        Store store() {
            return server.store;
        }

        String group(int i) {
            return matcher.group(i);
        }

        int intGroup(int i) {
            return Integer.parseInt(matcher.group(i));
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The parameter as a long, or def when absent, empty or not a number. */
        long longParam(String name, long def) {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A JSON array of ids sent as text, e.g. news_type_list=[3,7]; a bad value gives an empty list. */
        List<Long> idList(String name) {
            List<Long> ids = new ArrayList<>();
            try {
                JsonElement e = GSON.fromJson(param(name), JsonElement.class);
                if (e != null && e.isJsonArray()) {
                    for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsLong());
                }
            } catch (RuntimeException ignored) {
                // not a JSON array of numbers: treated as no list
            }
            return ids;
        }

        boolean loggedIn() {
            return userId != null;
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- answers ----

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", 200);
        o.addProperty("message", "");
        if (data != null) o.add("data", json(data));
        return o;
    }

    static JsonObject fail(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject needLogin() {
        return fail(401, "请先登录");
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) return arr((Iterable<?>) v);
        return new JsonPrimitive(v.toString());
    }

    /** Up to size items of a list already in display order, starting after the first one the cursor rejects. */
    static <T> List<T> page(List<T> ordered, Predicate<T> afterCursor, int size) {
        List<T> out = new ArrayList<>();
        for (T t : ordered) {
            if (out.size() == size) break;
            if (afterCursor.test(t)) out.add(t);
        }
        return out;
    }

    // ---- command line ----

    /**
     * java stubserver.StubServer [--port N] [--seed seed.json] [--keystore server.p12]
     * Runs until killed. Start the app's JVM with -Djdk.net.hosts.file=stubs/server/hosts.
     */
    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        String seed = null;
        String keystore = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--seed")) seed = args[i + 1];
            else if (args[i].equals("--keystore")) keystore = args[i + 1];
        }
        Store store = seed == null ? Store.fromClasspath() : Store.fromFile(new File(seed));
        StubServer s = new StubServer(store);
        s.verbose = true;
        s.listen(port, keystore == null ? null : new File(keystore));
        System.out.println("stub server listening on https://127.0.0.1:" + s.port() + " as " + HOST);
        Thread.currentThread().join();
    }
}
