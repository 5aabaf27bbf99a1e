package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which cannot be had here: one small HTTP (port 80) and HTTPS (port 443) server
 * for every /chatserver/... path the app calls, whatever host the app names (the JVM's hosts file, made by pom.xml,
 * maps them all to a loopback address of this machine). Its state lives in memory as one JSON document, seeded from seed.json beside
 * this file; each route does the work its request names on that state. Routes are registered by the *Routes
 * classes in this folder.
 */
public class Backend {

    /** One request: its parameters (query, form or multipart fields), files of a multipart body and the path's tail. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String tail = "";
    }

    public interface Route {
        /** Answers the request from the state db; the result is sent as JSON. */
        Object handle(Request request, JSONObject db);
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer http;
    private static HttpsServer https;
    private static JSONObject db;

    static {
        FamilyRoutes.register(ROUTES);
        AnchorRoutes.register(ROUTES);
        ImageRoutes.register(ROUTES);
        UserRoutes.register(ROUTES);
        PostRoutes.register(ROUTES);
        ChatRoutes.register(ROUTES);
        CoinRoutes.register(ROUTES);
        IntimacyRoutes.register(ROUTES);
        RelateRoutes.register(ROUTES);
    }

    /** Starts the server once per JVM, and (re)loads the seed state. */
    public static synchronized void start() {
        try {
            if (http == null) {
                // the address the app's hosts resolve to (the hosts file set in pom.xml)
                InetAddress address = InetAddress.getByName("api.dating.example");
                http = HttpServer.create(new InetSocketAddress(address, 80), 0);
                http.createContext("/", HANDLER);
                http.start();
                https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(tls()));
                https.createContext("/", HANDLER);
                https.start();
            }
            db = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** The live state, for a test or a try to set up or look at. */
    public static synchronized JSONObject db() {
        return db;
    }

    public static JSONObject ok(Object data) {
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("message", "");
        result.put("data", data);
        return result;
    }

    public static JSONObject error(String message) {
        JSONObject result = new JSONObject();
        result.put("code", 1);
        result.put("message", message);
        return result;
    }

    /** The row of a db array whose field equals value, or null. */
    public static JSONObject find(JSONObject db, String table, String field, Object value) {
        JSONArray rows = db.getJSONArray(table);
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (String.valueOf(value).equals(rows.getJSONObject(i).getString(field))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/backend.p12")) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static final HttpHandler HANDLER = new HttpHandler() {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] out;
            int status = 200;
            try {
                String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
                Request request = new Request();
                parse(exchange.getRequestURI().getRawQuery(), request.params);
                byte[] body = readAll(exchange.getRequestBody());
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/form-data")) {
                    Multipart.parse(body, type, request);
                } else {
                    parse(new String(body, StandardCharsets.UTF_8), request.params);
                }
                Object answer = route(path.replaceFirst("^/chatserver/", "").replaceFirst("^api/", ""), request);
                if (answer == null) {
                    status = 404;
                    out = ("no route " + path).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = answer instanceof byte[] ? (byte[]) answer : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
                }
            } catch (RuntimeException e) {
                status = 500;
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    };

    /** Exact routes first; otherwise the longest registered prefix, with the rest of the path as the tail. */
    private static Object route(String path, Request request) {
        Route route = ROUTES.get(path);
        String best = "";
        for (String key : ROUTES.keySet()) {
            if (route == null && key.endsWith("/") && path.startsWith(key) && key.length() > best.length()) {
                best = key;
            }
        }
        if (route == null && !best.isEmpty()) {
            route = ROUTES.get(best);
            request.tail = path.substring(best.length());
        }
        if (route == null) {
            return null;
        }
        synchronized (Backend.class) {
            return route.handle(request, db);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
