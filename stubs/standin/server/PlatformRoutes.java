/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the platform services. Push registration
 * (the vendor tokens of each user) and push reports, the tracker's receive host (gzipped protobuf batches,
 * decoded with the tracker's own message layout), the version check against the release the server holds, the
 * log-fetch tasks and the logs pushed for them, the users' reported locations, and the atom params each request
 * carried.
 * Test-only: publishRelease(...), requestLogs(uid), setTrackingDown(true) (the receive host answers 503).
 */
package standin.server;

import com.github.jalravia.proto.ReceiveMessage;
import com.github.jalravia.proto.ReceiveMessages;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

public final class PlatformRoutes {
    /** uid -> push_type -> token, as the app registered them (an unregister drops the uid). */
    private static final Map<Integer, Map<Integer, String>> PUSH_TOKENS = new ConcurrentHashMap<>();
    /** uid -> the links of the push notifications the user tapped, as the app reported them. */
    private static final Map<Integer, List<String>> PUSH_CLICKS = new ConcurrentHashMap<>();
    /** Tracked events in arrival order: eid, uid, einfo. */
    private static final List<String[]> EVENTS = new CopyOnWriteArrayList<>();
    private static final AtomicLong BATCHES = new AtomicLong();
    private static final AtomicLong REFUSED = new AtomicLong();
    private static volatile boolean trackingDown;
    /** The release the server offers: version, description, force (1/0); null: none. */
    private static volatile String[] release;
    /** uid -> log-fetch task waiting for its upload. */
    private static final Map<String, Long> LOG_TASKS = new ConcurrentHashMap<>();
    /** task id -> the uploaded log file. */
    private static final Map<Long, byte[]> LOGS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_TASK = new AtomicLong(1);
    /** uid -> the last reported location's fields. */
    private static final Map<Integer, JsonObject> LOCATIONS = new ConcurrentHashMap<>();
    /** path -> the query parameters of the last request to it. */
    private static final Map<String, Map<String, String>> PARAMS = new ConcurrentHashMap<>();

    private PlatformRoutes() {
    }

    static void register() {
        route("api/push/register", req -> {
            int uid = req.caller() > 0 ? req.caller() : req.integer("id", 0);
            JsonElement meta = req.body.get("meta");
            if (meta == null || !meta.isJsonArray()) {
                PUSH_TOKENS.remove(uid);
                StandInServer.log("push unregister " + uid);
                return Json.ok(JsonNull.INSTANCE);
            }
            if (uid == 0) return Json.fail(604, "请先登录");
            for (JsonElement e : meta.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                JsonElement token = m.get("token");
                PUSH_TOKENS.computeIfAbsent(uid, k -> new ConcurrentHashMap<>())
                        .put(m.get("push_type").getAsInt(), token == null || token.isJsonNull() ? "" : token.getAsString());
            }
            StandInServer.log("push register " + uid + " " + PUSH_TOKENS.get(uid));
            return Json.ok(JsonNull.INSTANCE);
        });
        // A tapped push notification: the app reports the push's link.
        route("api/log/report", req -> {
            String url = req.body.has("url") ? req.body.get("url").getAsString() : "";
            PUSH_CLICKS.computeIfAbsent(req.caller(), k -> new CopyOnWriteArrayList<>()).add(url);
            StandInServer.log("push click report " + req.caller() + " " + url);
            return Json.ok(JsonNull.INSTANCE);
        });

        route("api/receive", req -> {
            if (trackingDown) {
                REFUSED.incrementAndGet();
                return new StandInServer.Raw(503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            }
            byte[] raw = req.raw;
            InputStream in = new ByteArrayInputStream(raw);
            if (raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) in = new GZIPInputStream(in);
            ReceiveMessages batch = ReceiveMessages.ADAPTER.decode(in);
            for (ReceiveMessage m : batch.data_) EVENTS.add(new String[]{m.md_eid, m.md_userid, m.md_einfo});
            BATCHES.incrementAndGet();
            StandInServer.log("tracker batch of " + batch.data_.size());
            return Json.obj("dm_error", 0, "error_msg", "");
        });

        // XUpdate's check: the release the server holds, against the client version in the atom param cv.
        route("api/public/check_version", req -> {
            String[] r = release;
            String client = version(req.query.getOrDefault("cv", ""));
            boolean latest = r == null || compare(client, r[0]) >= 0;
            JsonObject data = Json.obj("isLastest", latest, "version", r == null ? client : r[0],
                    "url", latest ? "" : store.base + "/files/fjsh-" + r[0] + ".apk", "md5", "", "packageSize", 0,
                    "isForce", latest ? 0 : Integer.parseInt(r[2]), "isPredown", 0, "forceCount", 0,
                    "title", latest ? "" : "发现新版本 " + r[0], "desc", latest ? "" : r[1],
                    "cancelDesc", "以后再说", "confirmDesc", "立即更新", "wording", "当前已经是最新版本啦！",
                    "upID", r == null ? 0 : r[0].hashCode() & 0xffff);
            return Json.ok(data);
        });

        route("api/log/task", req -> {
            Long task = LOG_TASKS.get(req.query.getOrDefault("uid", ""));
            return Json.ok(task == null ? JsonNull.INSTANCE : Json.obj("task_id", task));
        });
        route("api/log/push", req -> {
            String uid = req.query.getOrDefault("uid", "");
            long task = Long.parseLong(req.query.getOrDefault("task_id", "0"));
            if (task != 0) LOG_TASKS.remove(uid, task);
            LOGS.put(task, req.raw);
            StandInServer.log("log push " + req.raw.length + " bytes, task " + task + ", uid " + uid);
            return Json.ok(Json.obj("url", store.base + "/api/log/file/" + task));
        });

        route("api/user/location", req -> {
            int me = req.caller();
            if (me == 0) return Json.fail(604, "请先登录");
            store.user(me).lastActive = store.now();
            LOCATIONS.put(me, req.body);
            return Json.ok(JsonNull.INSTANCE);
        });
    }

    /** Called by StandInServer for each request: keeps its query parameters (the atom params). */
    static void seen(String path, Map<String, String> query) {
        PARAMS.put(path, Collections.unmodifiableMap(new LinkedHashMap<>(query)));
    }

    public static List<String> pushClicks(int uid) {
        return PUSH_CLICKS.getOrDefault(uid, Collections.emptyList());
    }

    public static Map<Integer, String> pushTokens(int uid) {
        return PUSH_TOKENS.getOrDefault(uid, Collections.emptyMap());
    }

    /** The event ids tracked so far, in arrival order. */
    public static List<String> trackedEvents() {
        List<String> out = new ArrayList<>();
        for (String[] e : EVENTS) out.add(e[0]);
        return out;
    }

    public static long trackedBatches() {
        return BATCHES.get();
    }

    /** Batches refused while the tracking host was down. */
    public static long refusedBatches() {
        return REFUSED.get();
    }

    public static void setTrackingDown(boolean down) {
        trackingDown = down;
    }

    /** Test-only: the server offers this version from now on, and serves its package at the url it names. */
    public static void publishRelease(String version, String description, boolean force) {
        release = new String[]{version, description, force ? "1" : "0"};
        String apk = "fjsh-" + version + ".apk";
        store.files.put(apk, ("fjsh " + version + "\n" + description + "\n").getBytes(StandardCharsets.UTF_8));
        store.fileTypes.put(apk, "application/vnd.android.package-archive");
    }

    /** Test-only, as the staff would: asks the user's app for its logs (taken on its next task query). */
    public static long requestLogs(int uid) {
        long id = NEXT_TASK.getAndIncrement();
        LOG_TASKS.put(String.valueOf(uid), id);
        return id;
    }

    /** The log file uploaded for a task; null until it arrives. */
    public static byte[] uploadedLog(long task) {
        return LOGS.get(task);
    }

    public static JsonObject location(int uid) {
        return LOCATIONS.get(uid);
    }

    /** The query parameters of the last request to a path (no leading slash). */
    public static Map<String, String> paramsSeen(String path) {
        return PARAMS.get(path);
    }

    /** Path -> the query parameters of the last request to it, for every path asked so far. */
    public static Map<String, Map<String, String>> paramsSeen() {
        return new LinkedHashMap<>(PARAMS);
    }

    /** The user a session id names; 0 for none. */
    public static int userOfSession(String sid) {
        Integer uid = sid == null ? null : store.sessions.get(sid);
        return uid == null ? 0 : uid;
    }

    private static String version(String cv) {
        Matcher m = Pattern.compile("\\d+(\\.\\d+)+").matcher(cv);
        return m.find() ? m.group() : "0";
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
