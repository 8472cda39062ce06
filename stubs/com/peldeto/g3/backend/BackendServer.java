/*
 * Replacement for the app's HTTP backend: a small server on 127.0.0.1 (JDK com.sun.net.httpserver, free port).
 * The constructor registers the routes of BusinessRoutes, StoreRoutes and LoginRoutes.
 * API:
 *   String start()   binds 127.0.0.1:0 and returns the base URL "http://127.0.0.1:<port>/" (url() returns it later)
 *   void stop()
 *   void on(String method, String path, Route r)
 *       method "GET", "POST" or "*"; path without leading '/', e.g. "push/list". A route also answers the paths
 *       below it: "push/delete/7" reaches route "push/delete" with tail() "7". The longest path wins.
 *   interface Route { Object handle(Req r) throws Exception; }
 *       the returned object is sent as JSON with status 200 (a byte[] is sent as it is, as image/png);
 *       return reply(status, body) for another status.
 *       Routes run one at a time (synchronized on the server), so route state needs no locking.
 *   Req: method(), path(), tail(), header(name), body() (raw text), param(name) (from the query, a form,
 *       a multipart field or a top-level field of a JSON body, as text; null when absent), params() (all of them),
 *       json(Type) (the JSON body), file(name) / fileName(name) (a multipart file part's bytes / file name).
 *   static Object ok(Object data)   the app's envelope {"data":data,"error":false,"message":[]}
 *   static Reply reply(int status, Object body)
 *   static <T> T load(String file, Type t)   reads a data file of this folder from the classpath, else from
 *       stubs/com/peldeto/g3/backend/ under the working directory.
 *   static final Gson GSON
 */
package com.peldeto.g3.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {
    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public interface Route {
        Object handle(Req r) throws Exception;
    }

    public static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private String url;

    public BackendServer() {
        BusinessRoutes.register(this);
        StoreRoutes.register(this);
        LoginRoutes.register(this);
    }

    public void on(String method, String path, Route r) {
        routes.put(method.toUpperCase() + " " + path, r);
    }

    public synchronized String start() throws java.io.IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this::serve);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return url;
    }

    public String url() {
        return url;
    }

    /** Stops outside the lock: stop waits for the running exchange, whose route may be waiting for the lock. */
    public void stop() {
        HttpServer s;
        synchronized (this) {
            s = server;
            server = null;
        }
        if (s != null) s.stop(0);
    }

    public static Object ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("error", false);
        m.put("message", new ArrayList<String>());
        return m;
    }

    public static Reply reply(int status, Object body) {
        return new Reply(status, body);
    }

    public static <T> T load(String file, Type t) {
        try (InputStream in = open(file)) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), t);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("data file " + file, e);
        }
    }

    private static InputStream open(String file) throws java.io.IOException {
        InputStream in = BackendServer.class.getResourceAsStream(file);
        return in != null ? in : new FileInputStream(new File("stubs/com/peldeto/g3/backend", file));
    }

    private void serve(HttpExchange ex) throws java.io.IOException {
        int status;
        Object out;
        try {
            Req req = new Req(ex);
            Route route = null;
            String p = req.path;
            while (route == null) {
                route = routes.get(req.method + " " + p);
                if (route == null) route = routes.get("* " + p);
                if (route != null) break;
                int i = p.lastIndexOf('/');
                if (i < 0) break;
                p = p.substring(0, i);
            }
            if (route == null) {
                status = 404;
                out = "{\"message\":\"Not Found\"}";
            } else {
                req.tail = req.path.length() > p.length() ? req.path.substring(p.length() + 1) : "";
                Object res;
                synchronized (this) {
                    res = route.handle(req);
                }
                status = res instanceof Reply ? ((Reply) res).status : 200;
                out = res instanceof Reply ? ((Reply) res).body : res;
                if (!(out instanceof byte[])) out = GSON.toJson(out);
            }
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(java.util.Collections.singletonMap("message", String.valueOf(e)));
        }
        byte[] b = out instanceof byte[] ? (byte[]) out : ((String) out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    public static class Req {
        final String method, path;
        String tail;
        private final HttpExchange ex;
        private final byte[] raw;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();
        private final Map<String, String> fileNames = new HashMap<>();

        Req(HttpExchange ex) throws java.io.IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            raw = bo.toByteArray();
            form(ex.getRequestURI().getRawQuery());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                multipart(ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                form(body());
            } else if (raw.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(body());
                    if (e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                            JsonElement v = en.getValue();
                            params.put(en.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: only body() gives it
                }
            }
        }

        private void form(String s) throws java.io.IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** Parts are split on the boundary over the body read as ISO-8859-1, which keeps every byte. */
        private void multipart(String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fn.find()) {
                    files.put(name.group(1), bytes);
                    fileNames.put(name.group(1), fn.group(1));
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        public String method() { return method; }
        public String path() { return path; }
        public String tail() { return tail; }
        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        public String body() { return new String(raw, StandardCharsets.UTF_8); }
        public String param(String name) { return params.get(name); }
        public Map<String, String> params() { return params; }
        public byte[] file(String name) { return files.get(name); }
        public String fileName(String name) { return fileNames.get(name); }

        public <T> T json(Type t) {
            return GSON.fromJson(body(), t);
        }

        public Map<String, Object> json() {
            return json(new TypeToken<Map<String, Object>>() {}.getType());
        }
    }
}
