// Stand-in for the app's backend (not the real server): a small HTTP server with in-memory data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's API paths as form-encoded POSTs and answers in the envelope that both
 * bean.base.Result and retrofit.HttpResult read, always with HTTP 200:
 * {"code":200,"message":"操作成功","data":...} or {"code":500|401,"message":"..."}.
 * An unknown path answers HTTP 404. GET /uploads/name serves what an upload stored.
 * Each module (one per API interface of the app) adds its routes in its register method.
 */
public class BackendServer {

    private final Db db;
    final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile boolean verbose;

    private BackendServer(Db db, int port) throws IOException {
        this.db = db;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Loads the seed and starts serving on the port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(Db.loadSeed(), port);
            registerModules(s, s.db);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    /** One line per module: add new modules here. */
    private static void registerModules(BackendServer s, Db db) {
        PublicModule.register(s, db);
        HomeModule.register(s, db);
        GuanjianModule.register(s, db);
        UploadFileModule.register(s, db);
        GoodsModule.register(s, db);
        OrderModule.register(s, db);
        WalletModule.register(s, db);
        ShopModule.register(s, db);
        MineModule.register(s, db);
        ChatModule.register(s, db);
        TopicModule.register(s, db);
        PayModule.register(s, db);
        StockModule.register(s, db);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        s.verbose = true;
        System.out.println("Backend stand-in serving at " + s.url());
    }

    /** Registers a POST endpoint; a path may be registered only once. */
    public void route(String path, Handler h) {
        if (routes.putIfAbsent(normalize(path), h) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Db db() {
        return db;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Keeps bytes under /uploads/name; answers their URL. */
    public String saveUpload(String name, byte[] bytes) {
        uploads.put(name, bytes);
        return url() + "/uploads/" + name;
    }

    /** The bytes stored under /uploads/name, or null. */
    public byte[] upload(String name) {
        return uploads.get(name);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static String decodePath(String raw) {
        try {
            return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return raw;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // from the raw target: a "//api/..." target (an ENDPOINT ending in "/") is no authority here
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String query = q < 0 ? null : target.substring(q + 1);
            String path = normalize(decodePath(q < 0 ? target : target.substring(0, q)));
            String method = ex.getRequestMethod();
            if (path.startsWith("/uploads/")) {
                byte[] file = uploads.get(path.substring("/uploads/".length()));
                if (file == null || !(method.equals("GET") || method.equals("HEAD"))) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, method.equals("HEAD") ? null : file);
                }
                log(method, path, file == null ? "404" : "200");
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                log(method, path, "404");
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!method.equals("POST")) {
                log(method, path, "405");
                send(ex, 405, "text/plain; charset=utf-8", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req = new Request(this, db, path, query,
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
            JsonObject answer = new JsonObject();
            try {
                JsonElement data;
                synchronized (db) {
                    // serialised inside the lock: the data may be live rows
                    Object result = h.handle(req);
                    data = result == null ? JsonNull.INSTANCE : gson.toJsonTree(result);
                }
                answer.addProperty("code", 200);
                answer.addProperty("message", "操作成功");
                answer.add("data", data);
            } catch (ApiException e) {
                answer.addProperty("code", e.code());
                answer.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer.addProperty("code", 500);
                answer.addProperty("message", "服务器内部错误");
            }
            log(method, path, answer.get("code") + " " + answer.get("message").getAsString());
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void log(String method, String path, String outcome) {
        if (verbose) {
            System.out.println("[stub-server] " + method + " " + path + " -> " + outcome);
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
