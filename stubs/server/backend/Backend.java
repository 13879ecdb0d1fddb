/*
 * Backend stand-in: a local HTTPS server for the app's fixed hosts (server-one.example,
 * server-two.example:8010, portal.example), which stubs/hosts points at 127.0.0.1. It answers from
 * the plain data files in stubs/server/data and keeps what it is sent. Each group of endpoints
 * registers itself in start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    public interface Handler {
        /** Answers the request: an Object becomes JSON with HTTP 200, a Reply is sent as it is. */
        Object handle(HttpExchange ex, Matcher path, byte[] body) throws Exception;
    }

    public static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        public Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final String DATA = "stubs/server/data/";
    private final List<HttpsServer> servers = new ArrayList<>();
    private final List<Object[]> routes = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> data = new ConcurrentHashMap<>();
    /** What the app posted to endpoints that keep it, by path. */
    public final Map<String, List<String>> kept = new ConcurrentHashMap<>();
    /** Access tokens handed out, with the user name each belongs to. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static Backend start() throws Exception {
        Backend b = new Backend();
        Accounts.register(b);
        Files.register(b);
        Faces.register(b);
        Ads.register(b);
        OtherCalls.register(b);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/backend.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        // Robolectric puts Conscrypt first among the providers; the JDK's own TLS fails to start then.
        SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ssl.init(kmf.getKeyManagers(), null, null);
        for (int port : new int[]{443, 8010}) {
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.setExecutor(Executors.newCachedThreadPool());
            s.createContext("/", b::serve);
            s.start();
            b.servers.add(s);
        }
        return b;
    }

    public void stop() {
        servers.forEach(s -> s.stop(0));
    }

    public void on(String method, String path, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(path), handler});
    }

    /** The data file stubs/server/data/NAME.json, read once. */
    public JsonObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            try (Reader r = new FileReader(DATA + n + ".json", StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, JsonObject.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Hands out a new access token for a user of the data. */
    public String signIn(String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        return token;
    }

    /** The user whose Bearer token the request carries, or null. */
    public String user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
    }

    public void keep(String path, String body) {
        kept.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(body);
    }

    /** A JSON request body. */
    public static JsonObject json(byte[] body) {
        return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    /** The app's answer envelope: status, msg and data. */
    public static JsonObject envelope(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    public static Reply status(int code, Object json) {
        return new Reply(code, "application/json;charset=utf-8",
                new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange ex) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Reply reply = status(404, envelope(404, "no such endpoint", null));
            for (Object[] r : routes) {
                Matcher m = ((Pattern) r[1]).matcher(ex.getRequestURI().getPath());
                if (r[0].equals(ex.getRequestMethod()) && m.matches()) {
                    Object answer = ((Handler) r[2]).handle(ex, m, body);
                    reply = answer instanceof Reply ? (Reply) answer : status(200, answer);
                    break;
                }
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            ex.getResponseBody().write(reply.body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }
}
