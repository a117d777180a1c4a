package com.cytedor.train.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local replacement of the app's server, on 127.0.0.1 only. Point the app at it with the
 * system property {@code train.server} = {@link #url()}.
 * <ul>
 * <li>POST /api/&lt;methodName&gt; — RemoteApiClient calls, see {@link #api}</li>
 * <li>POST /rpc/&lt;methodName&gt; — old ApiClient calls, see {@link #rpc}</li>
 * <li>GET /h5/&lt;path&gt; — H5 pages opened in WebViews and media files, see {@link #page}; a Range
 * of bytes is answered 206 with Content-Range</li>
 * <li>/oss/&lt;bucket&gt;/&lt;key&gt; — the OSS uploads, see {@link UploadCalls} and {@link #context}</li>
 * </ul>
 * Replies are the envelope {status, errorMes, obj}: 1 success, 2 failure, 3 not logged in.
 * Every instance starts from the seed data afresh.
 */
public class LocalServer {

    /** One call: computes obj from the request, or throws {@link Failure}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** One H5 page: the HTML for the request. */
    public interface PageHandler {
        String handle(Call call);
    }

    /** Ends a call with that status and errorMes (2 failure, 3 not logged in). */
    public static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        public Failure(int status, String errorMes) {
            super(errorMes);
            this.status = status;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store store = new Store();
    private final Map<String, Handler> apiCalls = new HashMap<>();
    private final Map<String, Handler> rpcCalls = new HashMap<>();
    private final Map<String, PageHandler> pages = new HashMap<>();
    private final Map<String, HttpHandler> contexts = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public LocalServer() {
        AccountCalls.register(this);
        HomeCalls.register(this);
        VideoCalls.register(this);
        BankCalls.register(this);
        BankExamCalls.register(this);
        SettingsCalls.register(this);
        QuestionCalls.register(this);
        ProfileCalls.register(this);
        PlaybackCalls.register(this);
        CourseCalls.register(this);
        HomeworkCalls.register(this);
        AudioCalls.register(this);
        OldVideoCalls.register(this);
        UploadCalls.register(this);
        CourseExerciseCalls.register(this);
        PluginCalls.register(this);
        ExamInfoCalls.register(this);
        EventDepthCalls.register(this);
        CollPluginCalls.register(this);
        OldCourseCalls.register(this);
        BankToolsCalls.register(this);
        DocForumCalls.register(this);
        LiveVideoCalls.register(this);
    }

    // ---------------------------------------------------------------- registration

    /** Adds a screen area's seed data file (beside this class) to the store. */
    public void seed(String resource) {
        store.merge(resource);
    }

    /** Serves POST /api/&lt;methodName&gt;. */
    public void api(String methodName, Handler handler) {
        apiCalls.put(methodName, handler);
    }

    /** Serves POST /rpc/&lt;methodName&gt;. */
    public void rpc(String methodName, Handler handler) {
        rpcCalls.put(methodName, handler);
    }

    /** Serves GET /h5&lt;path&gt;, e.g. path "/pages/exam.html". */
    public void page(String path, PageHandler handler) {
        pages.put(path, handler);
    }

    /** Serves every request under the path prefix (e.g. "/oss/") with the handler as it is. */
    public void context(String prefix, HttpHandler handler) {
        contexts.put(prefix, handler);
    }

    public Store store() {
        return store;
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public LocalServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/api/", exchange -> serveCall(exchange, "/api/", apiCalls));
        server.createContext("/rpc/", exchange -> serveCall(exchange, "/rpc/", rpcCalls));
        server.createContext("/h5/", this::servePage);
        for (Map.Entry<String, HttpHandler> e : contexts.entrySet()) {
            server.createContext(e.getKey(), e.getValue());
        }
        server.createContext("/", exchange -> send(exchange, 404, "text/plain", "not found"));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "LocalServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the train.server property, e.g. "http://127.0.0.1:8089". */
    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Starts on the port given (default 8089) and runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        LocalServer s = new LocalServer().start(port);
        System.out.println("LocalServer on " + s.url());
    }

    // ---------------------------------------------------------------- serving

    private void serveCall(HttpExchange exchange, String prefix, Map<String, Handler> calls) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(prefix.length());
        Handler handler = calls.get(name);
        JsonObject reply = new JsonObject();
        int code = 200;
        if (handler == null) {
            System.err.println("LocalServer: no call " + prefix + name);
            code = 404;
            reply = envelope(2, "接口不存在：" + name, JsonNull.INSTANCE);
        } else {
            try {
                Call call = new Call(this, exchange);
                Object obj;
                synchronized (store) {
                    obj = handler.handle(call);
                }
                reply = envelope(1, "", obj instanceof JsonElement ? (JsonElement) obj : GSON.toJsonTree(obj));
            } catch (Failure f) {
                reply = envelope(f.status, f.getMessage(), JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                reply = envelope(2, "服务器错误", JsonNull.INSTANCE);
            }
        }
        send(exchange, code, "application/json;charset=UTF-8", GSON.toJson(reply));
    }

    private void servePage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/h5".length());
        PageHandler handler = pages.get(path);
        if (handler == null) {
            send(exchange, 404, "text/html;charset=UTF-8", "<html><body>页面不存在</body></html>");
            return;
        }
        String html;
        try {
            synchronized (store) {
                html = handler.handle(new Call(this, exchange));
            }
        } catch (Failure f) {
            html = "<html><body>" + f.getMessage() + "</body></html>";
        }
        // a byte range (FileDownloader asks for one) is answered 206 with that part and the whole length
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            String[] ends = range.substring("bytes=".length()).split("-", -1);
            int from = Integer.parseInt(ends[0]);
            int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            exchange.sendResponseHeaders(206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes, from, to - from + 1);
            }
            return;
        }
        send(exchange, 200, "text/html;charset=UTF-8", html);
    }

    private static JsonObject envelope(int status, String errorMes, JsonElement obj) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("errorMes", errorMes);
        o.add("obj", obj);
        return o;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- the request

    /** One request: its parameters, headers and user, and the helpers the handlers use. */
    public static class Call {
        public final LocalServer server;
        public final Store store;
        public final HttpExchange exchange;
        /** The body as sent (a JSON object or array), JsonNull when empty. */
        public final JsonElement json;
        /** The parameters: the JSON object body, else the form body, plus the query string. */
        public final JsonObject params = new JsonObject();

        Call(LocalServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.store = server.store;
            this.exchange = exchange;
            String body = readBody(exchange.getRequestBody()).trim();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement parsed = JsonNull.INSTANCE;
            if (body.startsWith("{") || body.startsWith("[")) {
                try {
                    parsed = new JsonParser().parse(body);
                } catch (JsonParseException e) {
                    throw new Failure(2, "请求格式错误");
                }
                if (parsed.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                }
            } else if (!body.isEmpty() && (type == null || type.contains("form"))) {
                addForm(body);
            }
            this.json = parsed;
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                addForm(query);
            }
        }

        /** A request header (names are case-insensitive), "" when absent. */
        public String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** A parameter as a string, null when absent or null. */
        public String str(String name) {
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A parameter as a string, failing with errorMes when it is absent or blank. */
        public String required(String name, String errorMes) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Failure(2, errorMes);
            }
            return v.trim();
        }

        /** A parameter as an int, def when absent or not a number. */
        public int integer(String name, int def) {
            String v = str(name);
            try {
                return v == null ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user of the "accessToken" header, null when logged out or the token is unknown. */
        public JsonObject user() {
            return store.userOfToken(header("accessToken"));
        }

        /** The user of the "accessToken" header; without one the call ends with status 3. */
        public JsonObject requireUser() {
            JsonObject user = user();
            if (user == null) {
                throw new Failure(3, "登录失效");
            }
            return user;
        }

        /**
         * One page of the list, from the request's page (1-based, default 1) and pageSize
         * (default 10): {content, totalElements, totalPages}.
         */
        public JsonObject page(JsonArray all) {
            int page = Math.max(1, integer("page", 1));
            int size = Math.max(1, integer("pageSize", 10));
            JsonArray content = new JsonArray();
            long from = (long) (page - 1) * size;
            for (long i = from; i < all.size() && i < from + size; i++) {
                content.add(all.get((int) i));
            }
            JsonObject o = new JsonObject();
            o.add("content", content);
            o.addProperty("totalElements", all.size());
            o.addProperty("totalPages", (all.size() + size - 1) / size);
            return o;
        }

        private void addForm(String form) throws UnsupportedEncodingException {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!params.has(key)) {
                    params.add(key, new JsonPrimitive(value));
                }
            }
        }

        private static String readBody(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
