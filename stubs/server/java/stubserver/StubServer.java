// Stand-in for the app's REST backend (the real backend can't be had here).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend (the real one can't be had): a small HTTP server on
 * 127.0.0.1 that answers the endpoints the app calls, keeps its state in memory, reads its seed
 * data from stubs/server/seed/*.json, and answers in the backend's shape: {"status":"success",
 * "data":...} or {"status":"failure","errors":[{"errcode":...,"errmsg":...}]}; a request without a
 * valid session gets HTTP 401.
 * <p>
 * Port: -Dstub.port (default 18080, the app's setting in res/values/config.xml; 0 = any free
 * port). Run alone: java -cp ... stubserver.StubServer
 */
public class StubServer {

    /** What a route does with a request: returns the data of a success answer, or a Reply. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.segments = pattern.substring(1).split("/");
            this.auth = auth;
            this.handler = handler;
        }

        int literals() {
            int n = 0;
            for (String s : segments) {
                if (!s.startsWith("{")) {
                    n++;
                }
            }
            return n;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private static StubServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Accounts accounts;
    public final Files files;
    public final AppRoutes app;
    public final MapRoutes map;
    public final OrderRoutes orders;
    public final LoginRoutes login;
    public final FaceRoutes face;
    public final PayRoutes pay;
    public final TripRoutes trips;
    /** What the stand-in tells the outside world (e.g. the SMS codes it "sends"). */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** How many requests each "METHOD /path" got. */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        accounts = new Accounts(this);
        files = new Files(this);
        app = new AppRoutes(this);
        map = new MapRoutes(this);
        orders = new OrderRoutes(this);
        login = new LoginRoutes(this);
        face = new FaceRoutes(this);
        pay = new PayRoutes(this);
        trips = new TripRoutes(this);
        http.start();
    }

    /** Starts the stand-in once per JVM (port from -Dstub.port) and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(Integer.getInteger("stub.port", 18080));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in backend could not bind its port", e);
            }
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void say(String line) {
        log.add(line);
        System.out.println("[stand-in] " + line);
    }

    /** A route that needs a logged-in session. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** A route open to everyone. */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("服务器内部错误：" + e);
        }
        byte[] body = reply.body(gson);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        hits.merge(ex.getRequestMethod() + " " + path, 1, Integer::sum);
        String[] parts = path.substring(1).split("/");
        Route best = null;
        Map<String, String> params = null;
        for (Route route : routes) {
            Map<String, String> p = route.match(ex.getRequestMethod(), parts);
            if (p != null && (best == null || route.literals() > best.literals())) {
                best = route;
                params = p;
            }
        }
        if (best == null) {
            return new Reply(404, "text/plain", "no such endpoint: " + ex.getRequestMethod() + " " + path);
        }
        Req req = new Req(this, ex.getRequestMethod(), path, params, query(ex.getRequestURI().getRawQuery()),
                ex.getRequestHeaders().getFirst("Content-Type"), read(ex.getRequestBody()),
                accounts.bySession(ex.getRequestHeaders().getFirst("Authorization")));
        if (best.auth && req.account == null) {
            return new Reply(401, "text/plain", "");
        }
        Object result = best.handler.handle(req);
        return result instanceof Reply ? (Reply) result : Reply.ok(result);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start();
        System.out.println("stand-in backend listening on " + server.url());
        Thread.currentThread().join();
    }

    static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
