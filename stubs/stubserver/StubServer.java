/*
 * Stand-in for the app's backend servers (default, etc, crm, car, freight, oldCar, h5), which can't be had here.
 * One in-process HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). Each area registers its routes in its own
 * *Routes class; the replies are computed from the state in Store, which the app's earlier calls built up.
 * start() sets the system property "app.server.url" that app.api.ServerUrls reads, so every base points here.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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

public final class StubServer {
    public static final String URL_PROPERTY = "app.server.url";
    static final Gson GSON = new Gson();

    private static StubServer running;

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    public final Store store = new Store();

    /** Starts the server and its live position feed once per process (or returns the running ones) and points the app at them. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server failed to start", e);
            }
        }
        System.setProperty(URL_PROPERTY, running.baseUrl());
        TrackingSocket.start(running);
        return running;
    }

    private StubServer() throws IOException {
        // each area registers its routes here: XRoutes.register(this);
        MallRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        FreightRoutes.register(this);
        EtcRoutes.register(this);
        EtcBillRoutes.register(this);
        WebRoutes.register(this);
        AnalyticsRoutes.register(this);
        EtcServiceRoutes.register(this);
        ApiRoutes.register(this);
        FleetRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::dispatch);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        synchronized (StubServer.class) {
            running = null;
        }
    }

    /** path is matched without the leading "/"; a trailing "*" matches any rest (read it with Req.rest()). */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }

        String match(String method, String path) {
            if (!this.method.equals(method)) return null;
            if (this.path.endsWith("*")) {
                String prefix = this.path.substring(0, this.path.length() - 1);
                return path.startsWith(prefix) ? path.substring(prefix.length()) : null;
            }
            return this.path.equals(path) ? "" : null;
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/{2,}", "/");
        Reply reply;
        try {
            Req req = null;
            for (Route r : routes) {
                String rest = r.match(ex.getRequestMethod(), path);
                if (rest != null) {
                    req = new Req(ex, path, rest);
                    Object out = r.handler.handle(req);
                    reply = out instanceof Reply ? (Reply) out : Reply.json(out);
                    send(ex, reply);
                    return;
                }
            }
            reply = new Reply(404, "text/plain", "no route " + ex.getRequestMethod() + " /" + path);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        send(ex, reply);
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] body = reply.body;
        ex.getResponseHeaders().add("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** A request as the handlers read it. */
    public static final class Req {
        public final String method;
        public final String path;
        public final String rest;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, Part> parts = new LinkedHashMap<>();
        public final String body;
        private final HttpExchange ex;

        Req(HttpExchange ex, String path, String rest) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.rest = rest;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            byte[] raw = readAll(ex.getRequestBody());
            String type = header("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(raw, type, parts);
                body = "";
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body, form);
            }
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The bearer token the app sent, or null. */
        public String token() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        }

        /** A value from the query, the form, a text part or the JSON body, in that order. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (parts.containsKey(name) && parts.get(name).filename == null) return parts.get(name).text();
            JsonElement json = json();
            if (json != null && json.isJsonObject()) {
                JsonElement v = json.getAsJsonObject().get(name);
                if (v != null && !v.isJsonNull()) return v.isJsonPrimitive() ? v.getAsString() : v.toString();
            }
            return null;
        }

        public JsonElement json() {
            if (body == null || body.trim().isEmpty()) return null;
            try {
                return GSON.fromJson(body, JsonElement.class);
            } catch (RuntimeException e) {
                return null;
            }
        }

        public JsonObject jsonObject() {
            JsonElement e = json();
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    public static final class Part {
        public final String filename;
        public final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A reply; handlers may also return any object, which is sent as JSON. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object o) {
            return new Reply(200, "application/json; charset=utf-8", o instanceof String ? (String) o : GSON.toJson(o));
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] raw, String type, Map<String, Part> into) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String section : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = section.substring(0, split);
            String content = section.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            into.put(name.group(1), new Part(file.find() ? file.group(1) : null, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
    }
}
