/*
 * Stand-in for the app's HTTP servers (hosts App, Upload, Pay, H5, Kefu, Serviceik, ImageScale, Maidian,
 * kaiming_apm), which can't be had. A small in-memory server on localhost for the start runner and the tests:
 * it answers the endpoints the jobs call in the JSON shapes the project's beans read, computed from the requests
 * and its own state (Store), seeded from users.json beside this file (or the classpath resource
 * standin/server/users.json). Nothing here is canned: each answer is built from the store.
 *
 * Start: String base = StandInServer.start();   // "http://127.0.0.1:<port>"
 *        StandInServer.stop();
 * Test-only: StandInServer.creditCoins(uid, n), StandInServer.setBanned(uid, b),
 *            StandInServer.evaluations(), StandInServer.setImAddress("127.0.0.1:port").
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    private static HttpServer server;
    private static String baseUrl;
    static Store store;
    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    /** Paths the server fails, each with the HTTP status it answers (200: an error in the JSON). */
    private static final Map<String, Integer> FAILING = new java.util.concurrent.ConcurrentHashMap<>();

    /** One endpoint: computes the answer from the request and the store. */
    interface Route {
        Object handle(Req req) throws Exception;
    }

    private StandInServer() {
    }

    static void route(String path, Route r) {
        ROUTES.put(strip(path), r);
    }

    /** Starts the server on a free port of 127.0.0.1 (once) and returns its base URL, without a trailing slash. */
    public static synchronized String start() {
        if (server != null) return baseUrl;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(baseUrl);
        ROUTES.clear();
        StartRoutes.register();
        LoginRoutes.register();
        UserRoutes.register();
        SocialRoutes.register();
        MomentRoutes.register();
        MessageRoutes.register();
        PayRoutes.register();
        ExtraRoutes.register();
        MediaRoutes.register();
        ProfileRoutes.register();
        CallRoutes.register();
        GreetRoutes.register();
        DecoRoutes.register();
        SettingRoutes.register();
        LiveRoutes.register();
        PlatformRoutes.register();
        server.createContext("/", StandInServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        log("started at " + baseUrl + " with " + store.users.size() + " users");
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            log("stopped");
        }
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /** Test-only: the one way an account gets coins (orders stay unpaid). */
    public static void creditCoins(int uid, long n) {
        store.user(uid).coins += n;
        log("credited " + n + " coins to " + uid);
    }

    /** Test-only: an operator bans the account (status 1, as /api/user/status reports it) or lifts the ban. */
    public static void setBanned(int uid, boolean banned) {
        store.user(uid).status = banned ? 1 : 0;
        log((banned ? "banned " : "unbanned ") + uid);
    }

    /** Test-only: the post-call evaluations submitted so far, each as the JSON the app sent. */
    public static java.util.List<String> evaluations() {
        synchronized (ExtraRoutes.EVALUATIONS) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (JsonObject e : ExtraRoutes.EVALUATIONS) out.add(e.toString());
            return out;
        }
    }

    /** Whether the account's cancellation is under way (started by its check, withdrawn by its cancel). */
    public static boolean isUnregistering(int uid) {
        return store.unregistering.contains(uid);
    }

    /** Test-only, as the operator would: publishes a banner of that type (6: Home's popup); returns its id. */
    public static int publishBanner(int type, String name, String pic, String jmpUrl) {
        return ExtraRoutes.publishBanner(type, name, pic, jmpUrl);
    }

    /** Test-only, as the operator would: offers the cavalier rank (the profile's "亲密用户" row) from the next app config. */
    public static void offerCavalier() {
        StartRoutes.cavalierOffered = true;
    }

    /** Test-only: the account was last active that many days ago. */
    public static void setLastActive(int uid, int daysAgo) {
        store.user(uid).lastActive = store.now() - daysAgo * 86400L;
    }

    /** Test-only: the messages between two users were sent that many days before they were. */
    public static void ageMessages(int a, int b, int days) {
        synchronized (store.messages) {
            for (Store.Msg m : store.messages) {
                if (m.from == a && m.to == b || m.from == b && m.to == a) m.time -= days * 86400000L;
            }
        }
    }

    /** Test-only: the one way an account becomes real-name certified (the certifiers, Alipay and WeChat, can't be had). */
    public static void certifyRealName(int uid) {
        store.user(uid).realName = 1;
        log("real-name certified " + uid);
    }

    /** Test-only: the operator requires real-name certification of the account before its top-ups (app config's is_need_real_name_auth while uncertified). */
    public static void requireRealName(int uid) {
        store.user(uid).realNameRequired = true;
        log("real-name required of " + uid);
    }

    /** Test-only: the operator gives the account the security task (the mission check answers it unfinished; its page, where it is done, can't be had). */
    public static void assignSecurityTask(int uid) {
        store.user(uid).securityTask = true;
        log("security task assigned to " + uid);
    }

    /** Test-only: the status of each order the account created (1 paid, 0 unpaid). */
    public static java.util.List<Integer> orderStatuses(int uid) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (Store.Order o : store.orders.values()) if (o.uid == uid) out.add(o.status);
        return out;
    }

    /** Test-only: the product (charge_id) each pay-failure alert of the account named, in order. */
    public static java.util.List<Integer> payAlerts(int uid) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        synchronized (PayRoutes.PAY_ALERTS) {
            for (int[] a : PayRoutes.PAY_ALERTS) if (a[0] == uid) out.add(a[1]);
        }
        return out;
    }

    public static long coins(int uid) {
        return store.user(uid).coins;
    }

    /** For the IM stand-in's live-room join: the living session of the room (room_id, session_id, stream_id), or null. */
    public static JsonObject liveJoin(String roomId) {
        return LiveRoutes.join(roomId);
    }

    /** Set by the IM stand-in: "host:port" served in /time/getconfig single_ips. Null: none. */
    public static void setImAddress(String hostPort) {
        store.imAddress = hostPort;
    }

    /**
     * The app's device token as the server issued it (the manifest's ah_token meta-data, which the app uses as
     * its atom device id): the login result's secret is computed from it. Also read from -Dstandin.app_token.
     */
    public static void setAppToken(String token) {
        LoginRoutes.appToken = token == null ? "" : token;
    }

    /** Test-only: the server fails the path, with that HTTP status (200: a JSON error, dm_error 500), until 0 clears it. */
    public static void failPath(String path, int status) {
        if (status == 0) FAILING.remove(strip(path));
        else FAILING.put(strip(path), status);
    }

    /** The last SMS code issued for a phone (also printed to the log). */
    public static String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The domain map every host key of the app resolves through: all point at this server. */
    public static Map<String, String> domains() {
        return store.domains();
    }

    static void log(String msg) {
        System.out.println("[standin-server] " + msg);
    }

    static String strip(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
        return path;
    }

    private static void serve(HttpExchange ex) throws IOException {
        Object out;
        String path = strip(ex.getRequestURI().getRawPath());
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(ex, path);
            PlatformRoutes.seen(path, req.query);
            Route r = ROUTES.get(path);
            if (r == null) r = prefixRoute(path);
            Integer failing = FAILING.get(path);
            if (failing != null) r = q -> failing == 200 ? Json.fail(500, "服务器繁忙")
                    : new Raw(failing, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            if (r == null) {
                log("unhandled " + ex.getRequestMethod() + " /" + path + " -> empty success");
                out = Json.ok(JsonNull.INSTANCE);
            } else {
                out = r.handle(req);
            }
        } catch (Throwable t) {
            log("error on /" + path + ": " + t);
            out = Json.fail(500, "stand-in server error: " + t.getMessage());
        }
        byte[] bytes;
        if (out instanceof Raw) {
            Raw raw = (Raw) out;
            bytes = raw.bytes;
            type = raw.type;
            status = raw.status;
        } else if (out instanceof String) {
            bytes = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            bytes = Json.GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Route prefixRoute(String path) {
        for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1))) return e.getValue();
        }
        return null;
    }

    /** A non-JSON answer (files, Base64 text). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A request: query parameters (the atom params uid/sid included), body as JSON or form, raw bytes. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] raw;
        final String contentType;
        JsonObject body = new JsonObject();

        Req(HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
                raw = bo.toByteArray();
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            if (raw.length > 0 && !contentType.startsWith("multipart") && !contentType.startsWith("application/octet")) {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    try {
                        body = JsonParser.parseString(s).getAsJsonObject();
                    } catch (RuntimeException ignored) {
                    }
                } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
                    Map<String, String> form = new LinkedHashMap<>();
                    parseForm(s, form);
                    for (Map.Entry<String, String> e : form.entrySet()) body.addProperty(e.getKey(), e.getValue());
                }
            }
        }

        /** Body field first, then query parameter. */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.get(key);
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        int integer(String key, int def) {
            String v = str(key);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * The caller. The app's AtomParamIntercept adds the atom params uid and sid (the session the login answer
         * gave) to every query. A known sid names the user; a sid that is unknown (logged out, expired) names no one
         * (answers 604). Without any sid (curl, tests) the uid param names the user.
         */
        int caller() {
            String sid = query.get("sid");
            if (sid != null && !sid.isEmpty()) {
                Integer uid = store.sessions.get(sid);
                return uid == null ? 0 : uid;
            }
            try {
                int uid = Integer.parseInt(query.getOrDefault("uid", "0"));
                return store.users.containsKey(uid) ? uid : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    /** Manual check: starts the server and prints its URL (try: curl $URL/api/app/visitor_config). */
    public static void main(String[] args) throws Exception {
        String url = start();
        if (args.length > 0) setImAddress(args[0]);
        System.out.println(url);
        Thread.currentThread().join();
    }
}
