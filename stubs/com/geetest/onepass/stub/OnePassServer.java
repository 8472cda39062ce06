// Stand-in for the OnePass sign-in service (pre-gateway, error report, number check) on a loopback port.
package com.geetest.onepass.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class OnePassServer {
    private final HttpServer server;
    private final Set<String> appIds;
    /** process_id -> pre-gateway request */
    private final Map<String, JsonObject> processes = new HashMap<>();
    private final List<String> reports = new ArrayList<>();

    /** @param appIds the app ids the service knows */
    public OnePassServer(String... appIds) throws IOException {
        this.appIds = new HashSet<>(Arrays.asList(appIds));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pre_gateway", ex -> {
            JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
            String appId = str(req, "app_id");
            if (!this.appIds.contains(appId)) {
                reply(ex, 403, "{\"error\":\"unknown app_id\"}");
                return;
            }
            synchronized (this) {
                processes.put(str(req, "process_id"), req);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("id", appId);
            bean.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
            reply(ex, 200, bean.toString());
        });
        server.createContext("/report", ex -> {
            synchronized (this) {
                reports.add(body(ex));
            }
            reply(ex, 200, "{}");
        });
        // The customer's check: the form's phone must be the number of a process that passed the pre-gateway.
        server.createContext("/check", ex -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : body(ex).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
            JsonObject req;
            synchronized (this) {
                req = processes.get(form.get("process_id"));
            }
            String phone = form.get("phone");
            boolean ok = req != null && phone != null
                    && str(req, "phone").equals("SHA256".equals(str(req, "algorithm")) ? sha256(phone) : phone);
            reply(ex, 200, "{\"result\":" + (ok ? 0 : 1) + "}");
        });
    }

    /** @return the base URL, e.g. http://127.0.0.1:PORT/ */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** the error reports received so far */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
