/*
 * Stand-in for the app's own backend (cannot be had here): serves the endpoints the app calls,
 * from a data file, on this machine.
 *
 * StubServer.java: HTTP plumbing: routing, request parsing (query, form, JSON body), the
 * {"return_code","description","data"} envelope, and start-up. The endpoints live in one class per
 * API area (SystemApi, CatalogApi, MemberApi, OrderApi, BookingApi, LiveApi, TrackerApi, plus the
 * still-empty CardApi and DealsApi for the older app lines). State lives in Store.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    /** A handler returns the "data" value (JsonElement), null for a bare success, or a Raw reply. */
    public interface Handler { Object handle(Req r) throws ApiError; }

    /** An error envelope: {"return_code":code,"description":description}. */
    public static class ApiError extends Exception {
        public final String code;
        public ApiError(String code, String description) { super(description); this.code = code; }
    }

    /** A reply that is not an envelope (HTML pages, redirects, tracker replies, images). */
    public static class Raw {
        final int status; final String type; final byte[] body; final Map<String, String> headers = new LinkedHashMap<>();
        public Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        public static Raw json(JsonElement e) { return new Raw(200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8)); }
        public static Raw html(String s) { return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        public static Raw redirect(String location) { Raw r = new Raw(303, "text/plain", new byte[0]); r.headers.put("Location", location); return r; }
    }

    /** One parsed request. Form fields, then query parameters, answer p(); the JSON body is json. */
    public static class Req {
        public final HttpExchange ex;
        public final String method, path, base;
        public final Map<String, List<String>> query, form;
        public JsonElement json;
        public final String body;
        public Integer uidCache;

        Req(HttpExchange ex, String defaultBase) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = host != null && !host.isEmpty() ? "http://" + host : defaultBase;
            query = parse(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (ct.contains("application/x-www-form-urlencoded")) form = parse(body);
            else {
                form = new LinkedHashMap<>();
                if (ct.contains("json") || body.trim().startsWith("{")) {
                    try { json = JsonParser.parseString(body); } catch (Exception e) { json = null; }
                }
            }
        }

        static Map<String, List<String>> parse(String s) {
            Map<String, List<String>> m = new LinkedHashMap<>();
            if (s == null || s.isEmpty()) return m;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
                m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            return m;
        }

        static String dec(String s) { try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (Exception e) { return s; } }

        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        public boolean has(String k) { return form.containsKey(k) || query.containsKey(k); }
        public String p(String k) { return p(k, ""); }
        public String p(String k, String def) {
            List<String> v = form.containsKey(k) ? form.get(k) : query.get(k);
            return v == null || v.isEmpty() ? def : v.get(0);
        }
        public int i(String k, int def) { try { return (int) Double.parseDouble(p(k, "").trim()); } catch (Exception e) { return def; } }
        public long l(String k, long def) { try { return Long.parseLong(p(k, "").trim()); } catch (Exception e) { return def; } }
        public double d(String k, double def) { try { return Double.parseDouble(p(k, "").trim()); } catch (Exception e) { return def; } }
        /** Every form and query field, form first (used for FieldMap/QueryMap endpoints). */
        public Map<String, String> all() {
            Map<String, String> m = new LinkedHashMap<>();
            query.forEach((k, v) -> m.put(k, v.get(0)));
            form.forEach((k, v) -> m.put(k, v.get(0)));
            return m;
        }
        /** Absolute URL on this server for a path such as "/img/x.jpg"; other values pass through. */
        public String abs(String pathOrUrl) { return pathOrUrl != null && pathOrUrl.startsWith("/") ? base + pathOrUrl : pathOrUrl; }
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private HttpServer http;
    private String baseUrl;
    public final Store store;

    public StubServer(Store store) { this.store = store; }

    public void on(String path, Handler h) { routes.put(path, h); }
    public void onPrefix(String prefix, Handler h) { prefixRoutes.put(prefix, h); }
    public Map<String, Handler> routes() { return routes; }
    public String getBaseUrl() { return baseUrl; }
    public void stop() { http.stop(0); }

    public static StubServer start(int port) throws IOException { return start(port, Paths.get(DEFAULT_DATA)); }

    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer s = new StubServer(Store.load(dataFile));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort();
        SystemApi.register(s);
        CatalogApi.register(s);
        MemberApi.register(s);
        OrderApi.register(s);
        BookingApi.register(s);
        LiveApi.register(s);
        TrackerApi.register(s);
        CardApi.register(s);
        DealsApi.register(s);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        Req r = null;
        try {
            r = new Req(ex, baseUrl);
            Handler h = routes.get(r.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) if (r.path.startsWith(e.getKey())) { h = e.getValue(); break; }
            }
            if (h == null) out = new Raw(404, "application/json", ("{\"return_code\":\"404\",\"description\":\"no such endpoint: " + r.path + "\"}").getBytes(StandardCharsets.UTF_8));
            else synchronized (store) { out = h.handle(r); }
        } catch (ApiError e) {
            JsonObject o = new JsonObject();
            o.addProperty("return_code", e.code);
            o.addProperty("description", e.getMessage());
            out = Raw.json(o);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("return_code", "9999");
            o.addProperty("description", "server error: " + e);
            out = Raw.json(o);
        }
        if (!(out instanceof Raw)) {
            JsonObject o = new JsonObject();
            o.addProperty("return_code", "0000");
            o.addProperty("description", "");
            if (out != null) o.add("data", (JsonElement) out);
            out = Raw.json(o);
        }
        Raw raw = (Raw) out;
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + raw.status
                + (raw.type.startsWith("application/json") && raw.body.length < 160 ? " " + new String(raw.body, StandardCharsets.UTF_8) : ""));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        StubServer s = start(port, data);
        System.out.println("Stub backend listening on " + s.getBaseUrl());
        System.out.println("  Retrofit base URL for the app: " + s.getBaseUrl() + "/oneapp/   (api-list: " + s.getBaseUrl() + "/oneapp/api-list)");
    }
}
