/*
 * Routes are tried in the order the register calls add them; the first whose method matches and
 * whose slash-split path has the same segment count, equal literal segments (ignoring case) and
 * any value for each {name} segment wins, after leading and trailing slashes are stripped from the
 * request path. Each handler runs while holding the store's monitor, so requests on the pool
 * threads reach the store one at a time. A Failure becomes its code with the JSON envelope, and
 * any other exception becomes a 500. When no route matches, a GET for a path held in store.files
 * returns those bytes as png or jpeg by suffix, and anything else gets a 404. start() builds,
 * seeds and starts the server; stop() ends the server and its thread pool.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend (the real server is not available here): a small HTTP server
 * on 127.0.0.1, in memory, seeded from stubs/backend/seed/. It answers the paths the app calls
 * under {@code Otp.url + "api/..."} with the envelope the callers read
 * ({@code {"status":200,"success":true,"message":"...","data":...}}), keeps bearer-token sessions,
 * and serves uploaded files at their {@code path}. Each area's routes live in its own class.
 */
public final class Backend {
    public final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();

    /** One answer to a request: an HTTP code and a JSON body (or raw bytes for files). */
    public static final class Reply {
        final int code;
        final byte[] body;
        final String contentType;

        Reply(int code, byte[] body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }

        public static Reply json(int code, JSONObject body) {
            return new Reply(code, body.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /** An error answer: its code and message go out in the JSON envelope. */
    public static final class Failure extends RuntimeException {
        final int code;
        final JSONObject body;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
            this.body = null;
        }

        /** A failure whose whole JSON body is given, for answers with extra fields. */
        public Failure(int code, JSONObject body) {
            super(body.optString("message"));
            this.code = code;
            this.body = body;
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equalsIgnoreCase(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** A parsed request: path variables, query, JSON body or multipart file, and the session user. */
    public final class Request {
        public final String method;
        public final Map<String, String> vars;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final byte[] rawBody;
        final String contentType;
        final String token;
        private JSONObject json;

        Request(HttpExchange exchange, Map<String, String> vars, byte[] rawBody) {
            this.method = exchange.getRequestMethod();
            this.vars = vars;
            this.rawBody = rawBody;
            this.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            this.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
        }

        public String var(String name) {
            return vars.get(name);
        }

        public String query(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        public int queryInt(String name, int fallback) {
            try {
                return Integer.parseInt(query(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The JSON body (an empty object when there is none). */
        public JSONObject body() {
            if (json == null) {
                String text = new String(rawBody, StandardCharsets.UTF_8).trim();
                try {
                    json = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
                } catch (JSONException e) {
                    throw new Failure(400, "بدنه درخواست نامعتبر است");
                }
            }
            return json;
        }

        /** A required, non-empty string field of the JSON body. */
        public String required(String field) {
            String v = body().optString(field, "").trim();
            if (v.isEmpty()) throw new Failure(400, "فیلد " + field + " الزامی است");
            return v;
        }

        /** The signed-in user, or null. */
        public JSONObject user() {
            String id = store.sessions.get(token);
            return id == null ? null : store.get("users", id);
        }

        public JSONObject requireUser() {
            JSONObject user = user();
            if (user == null) throw new Failure(401, "ابتدا وارد حساب کاربری شوید");
            return user;
        }

        /** The signed-in user's seller record, required to be accepted. */
        public JSONObject requireSeller() {
            JSONObject seller = store.find("sellers", s -> s.optString("user").equals(requireUser().optString("_id")));
            if (seller == null || !"accepted".equals(seller.optString("status"))) {
                throw new Failure(403, "دسترسی فروشنده ندارید");
            }
            return seller;
        }

        /** The bytes and file name of the multipart part with this name, or null. */
        public Upload part(String name) {
            return Multipart.part(contentType, rawBody, name);
        }
    }

    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private Backend(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        AuthRoutes.register(this);
        CatalogRoutes.register(this);
        CartRoutes.register(this);
        TicketRoutes.register(this);
        ProductRoutes.register(this);
        CommentRoutes.register(this);
        FavoriteRoutes.register(this);
        RequirementRoutes.register(this);
        Notify.register(this);
        OrderRoutes.register(this);
        WalletRoutes.register(this);
        SellerRoutes.register(this);
        SellerCatalogRoutes.register(this);
        BranchRoutes.register(this);
        ReverseGeocode.register(this);
        SellerProductRoutes.register(this);
        FileRoutes.register(this);
        ProfileRoutes.register(this);
    }

    /** Starts a fresh, seeded backend on a free port of 127.0.0.1. */
    public static Backend start() {
        try {
            Backend backend = new Backend(Store.seeded());
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base address the app's Otp.url points at, with its trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A new session for the user with this mobile, as signing in gives it (for tests). */
    public JSONObject session(String mobile) {
        synchronized (store) {
            JSONObject user = store.find("users", u -> u.optString("mobile").equals(mobile));
            try {
                return AuthRoutes.session(store, user);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** The envelope of a successful answer. */
    public static Reply ok(Object data) {
        return ok("عملیات با موفقیت انجام شد", data);
    }

    public static Reply ok(String message, Object data) {
        JSONObject body = new JSONObject();
        try {
            body.put("status", 200).put("success", true).put("message", message)
                    .put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return Reply.json(200, body);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            reply = dispatch(exchange, path, raw);
        } catch (Failure f) {
            reply = f.body != null ? Reply.json(f.code, f.body) : error(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "خطای سرور: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange, String path, byte[] raw) throws Exception {
        String[] parts = path.split("/");
        for (Route route : routes) {
            Map<String, String> vars = route.match(exchange.getRequestMethod(), parts);
            if (vars != null) {
                Request request = new Request(exchange, vars, raw);
                synchronized (store) {
                    return route.handler.handle(request);
                }
            }
        }
        byte[] file = store.files.get(path);
        if (file != null && exchange.getRequestMethod().equals("GET")) {
            return new Reply(200, file, path.endsWith(".png") ? "image/png" : "image/jpeg");
        }
        return error(404, "مسیر پیدا نشد: " + path);
    }

    static Reply error(int code, String message) {
        JSONObject body = new JSONObject();
        try {
            body.put("status", code).put("success", false).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return Reply.json(code, body);
    }

    static JSONArray array(List<JSONObject> items) {
        JSONArray array = new JSONArray();
        for (JSONObject item : items) array.put(item);
        return array;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
