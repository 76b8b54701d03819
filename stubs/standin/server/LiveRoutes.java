/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the live rooms (/api/room/stream/*): an anchor
 * creates a session in their room (room id "r<uid>"), viewers join by asking its info and stay online while they send
 * heartbeats (60 s), comments are kept per session, the ranks count visitors (rooms) and the gift gold given to the
 * anchor during the session (contributors), and closing ends the session for the settlement (no rewards are paid).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class LiveRoutes {
    static final class Session {
        String roomId;
        String sessionId;
        int owner;
        String title = "";
        String image = "";
        String location = "";
        int posFlag;
        long start;
        long end; // 0 while living
        int fansAtStart;
        final Map<Integer, Long> seen = new LinkedHashMap<>(); // viewer -> last heartbeat (s)
        final Set<Integer> visitors = new LinkedHashSet<>();
        final List<JsonObject> comments = new ArrayList<>();
    }

    /** session id -> session, in order of creation. */
    private static final Map<String, Session> SESSIONS = new LinkedHashMap<>();
    /** uid -> the title, image and pos flag last used to go live. */
    private static final Map<Integer, JsonObject> LAST_CONFIG = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_COMMENT = new AtomicLong(1);
    private static final int ONLINE_SECONDS = 60;

    private LiveRoutes() {
    }

    private static synchronized Session living(String roomId) {
        for (Session s : SESSIONS.values()) if (s.roomId.equals(roomId) && s.end == 0) return s;
        return null;
    }

    private static synchronized Session session(String roomId, String sessionId) {
        Session s = SESSIONS.get(sessionId);
        if (s == null || !s.roomId.equals(roomId)) s = living(roomId);
        return s;
    }

    private static synchronized List<Session> livingSessions() {
        List<Session> out = new ArrayList<>();
        for (Session s : SESSIONS.values()) if (s.end == 0) out.add(s);
        return out;
    }

    static JsonObject join(String roomId) {
        Session s = living(roomId);
        return s == null ? null : Json.obj("room_id", s.roomId, "session_id", s.sessionId, "stream_id", s.roomId + "_" + s.sessionId);
    }

    private static List<Integer> online(Session s) {
        List<Integer> out = new ArrayList<>();
        synchronized (s) {
            for (Map.Entry<Integer, Long> e : s.seen.entrySet()) {
                if (e.getKey() != s.owner && store.now() - e.getValue() <= ONLINE_SECONDS) out.add(e.getKey());
            }
        }
        return out;
    }

    /** Gift gold each user gave the anchor during the session, highest first. */
    private static List<long[]> contributors(Session s) {
        Map<Integer, Long> gold = new LinkedHashMap<>();
        synchronized (store.messages) {
            for (Store.Msg m : store.messages) {
                long t = m.time / 1000;
                if (m.to != s.owner || t < s.start || (s.end > 0 && t > s.end) || !m.extra.has("gift_content")) continue;
                JsonObject gc = m.extra.getAsJsonObject("gift_content");
                long g = gc.get("gold").getAsLong() * (gc.has("seq") ? gc.get("seq").getAsInt() : 1);
                gold.merge(m.from, g, Long::sum);
            }
        }
        List<long[]> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : gold.entrySet()) out.add(new long[]{e.getKey(), e.getValue()});
        out.sort((a, b) -> Long.compare(b[1], a[1]));
        return out;
    }

    private static JsonObject userLite(Store.User u) {
        return Json.obj("uid", u.uid, "gender", u.gender, "nick", u.nick, "portrait", u.portrait, "age", u.age(),
                "local_tycoon", ProfileRoutes.level(u.uid, "财富"), "charm", ProfileRoutes.level(u.uid, "魅力"));
    }

    private static JsonObject recommendItem(Session s) {
        return Json.obj("room_id", s.roomId, "uid", s.owner, "title", s.title, "image", s.image, "location", s.location,
                "popularity", online(s).size(), "session_id", s.sessionId, "charm", ProfileRoutes.level(s.owner, "魅力"),
                "room_owner", s.owner);
    }

    private static JsonObject comment(Session s, int from, int type, String content) {
        Store.User u = store.user(from);
        return Json.obj("msg_id", NEXT_COMMENT.getAndIncrement(), "send_id", from, "room_id", s.roomId, "type", type,
                "content", content, "create_time", store.now(),
                "user_info", Json.obj("uid", u.uid, "nick", u.nick, "portrait", u.portrait, "gender", u.gender, "level", 1,
                        "icon", ""),
                "gift_info", null);
    }

    /** Settlement sums of the owner's ended sessions since `since` (s): duration and days lived. */
    private static JsonObject period(int owner, long since, String label) {
        long duration = 0;
        Set<String> days = new TreeSet<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        synchronized (LiveRoutes.class) {
            for (Session s : SESSIONS.values()) {
                if (s.owner != owner || s.end == 0 || s.start < since) continue;
                duration += s.end - s.start;
                days.add(f.format(new Date(s.start * 1000)));
            }
        }
        return Json.obj("time", label, "duration", duration, "days", days.size(), "silvers", 0);
    }

    /** Days in a row, ending today, on which owner went live. */
    private static int daysInRow(int owner) {
        Set<String> days = new TreeSet<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        synchronized (LiveRoutes.class) {
            for (Session s : SESSIONS.values()) if (s.owner == owner) days.add(f.format(new Date(s.start * 1000)));
        }
        int n = 0;
        long day = System.currentTimeMillis();
        while (days.contains(f.format(new Date(day)))) {
            n++;
            day -= 86400000L;
        }
        return n;
    }

    static void register() {
        route("api/room/stream/create_config", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            JsonObject last = LAST_CONFIG.get(me);
            Session s = living("r" + me);
            return Json.ok(Json.obj("title", last == null ? u.nick + "的直播间" : last.get("title").getAsString(),
                    "image", last == null ? u.portrait : last.get("image").getAsString(),
                    "pos_flag", last == null ? 0 : last.get("pos_flag").getAsInt(), "audit_image", "", "status", 0,
                    "room_id", s == null ? null : s.roomId, "session_id", s == null ? null : s.sessionId));
        });
        route("api/room/stream/create", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            Session s = new Session();
            s.owner = me;
            s.roomId = "r" + me;
            s.sessionId = "s" + store.nextId.incrementAndGet();
            s.title = req.str("title", u.nick + "的直播间");
            s.image = req.str("image", u.portrait);
            s.posFlag = req.integer("pos_flag", 0);
            JsonObject loc = req.body.has("location_info") && req.body.get("location_info").isJsonObject()
                    ? req.body.getAsJsonObject("location_info") : null;
            s.location = s.posFlag == 1 && loc != null && loc.has("city") ? loc.get("city").getAsString() : "";
            s.start = store.now();
            s.fansAtStart = store.fans(me).size();
            s.seen.put(me, s.start);
            synchronized (LiveRoutes.class) {
                Session old = living(s.roomId);
                if (old != null) old.end = s.start; // one session per room: the previous one ends
                SESSIONS.put(s.sessionId, s);
            }
            LAST_CONFIG.put(me, Json.obj("title", s.title, "image", s.image, "pos_flag", s.posFlag));
            StandInServer.log("live " + s.sessionId + " started by " + me);
            return Json.ok(Json.obj("room_id", s.roomId, "session_id", s.sessionId));
        });
        // Living rooms, 20 a page (page from 1), the most watched first.
        route("api/room/stream/recommend", req -> {
            List<Session> list = livingSessions();
            list.sort((a, b) -> online(b).size() - online(a).size());
            int page = Math.max(1, req.integer("page", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * 20; i < list.size() && i < page * 20; i++) out.add(recommendItem(list.get(i)));
            return Json.ok(out);
        });
        // The living rooms after room_id in the recommend order, for the viewer's swipe.
        route("api/room/stream/v2/slide", req -> {
            List<Session> list = livingSessions();
            String roomId = req.str("room_id", "");
            JsonArray out = new JsonArray();
            int at = -1;
            for (int i = 0; i < list.size(); i++) if (list.get(i).roomId.equals(roomId)) at = i;
            for (int i = 1; i <= list.size(); i++) {
                Session s = list.get((Math.max(at, 0) + i) % list.size());
                if (s.roomId.equals(roomId)) continue;
                out.add(Json.obj("room_id", s.roomId, "session_id", s.sessionId, "room_owner", s.owner));
            }
            return Json.ok(Json.obj("list", out, "version_id", req.str("version_id", "")));
        });
        // Asking the info of a living room enters it.
        route("api/room/stream/info", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            String roomId = req.str("room_id", "r" + req.integer("room_owner", 0));
            Session s = living(roomId);
            int owner = s != null ? s.owner : req.integer("room_owner", 0);
            if (!store.users.containsKey(owner)) return Json.fail(404, "直播间不存在");
            if (s != null && me != s.owner) {
                synchronized (s) {
                    s.seen.put(me, store.now());
                    s.visitors.add(me);
                }
            }
            JsonArray users = new JsonArray();
            JsonArray contributors = new JsonArray();
            int rank = 0;
            if (s != null) {
                for (int uid : online(s)) {
                    Store.User u = store.user(uid);
                    users.add(Json.obj("uid", uid, "portrait", u.portrait, "headframe_url", "", "rank", 0, "gender", u.gender));
                }
                for (long[] c : contributors(s)) {
                    Store.User u = store.user((int) c[0]);
                    contributors.add(Json.obj("uid", u.uid, "portrait", u.portrait, "headframe_url", "", "rank", ++rank,
                            "gender", u.gender));
                }
            }
            return Json.ok(Json.obj("room_id", roomId, "stream_id", s == null ? "" : s.roomId + "_" + s.sessionId,
                    "title", s == null ? "" : s.title, "image", s == null ? "" : s.image,
                    "location", s == null ? "" : s.location, "uid", owner, "session_id", s == null ? "" : s.sessionId,
                    "status", s == null ? 0 : 1, "anchor_info", store.userJson(store.user(owner), me),
                    "visitor_count", s == null ? 0 : s.visitors.size(), "online_count", users.size(),
                    "online_users", users, "contributors", contributors, "popular_daily_rank", 0, "popular_hour_rank", 0,
                    "announcement", "", "popular_value", s == null ? 0 : s.visitors.size()));
        });
        route("api/room/stream/heartbeat", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Session s = session(req.str("room_id", ""), req.str("session_id", ""));
            if (s == null || s.end != 0) return Json.fail(1101, "直播已结束");
            synchronized (s) {
                s.seen.put(me, store.now());
            }
            return Json.ok(new JsonObject());
        });
        route("api/room/stream/close", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Session s = session(req.str("room_id", ""), req.str("session_id", ""));
            if (s == null || s.owner != me) return Json.fail(1102, "不是你的直播间");
            synchronized (LiveRoutes.class) {
                if (s.end == 0) s.end = store.now();
            }
            StandInServer.log("live " + s.sessionId + " closed");
            return Json.ok(new JsonObject());
        });
        route("api/room/stream/settlement", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Session s = session(req.str("room_id", ""), req.str("session_id", ""));
            if (s == null || s.owner != me) return Json.fail(1102, "不是你的直播间");
            long end = s.end == 0 ? store.now() : s.end;
            long now = store.now();
            return Json.ok(Json.obj("duration", end - s.start, "silvers", 0, "day", daysInRow(me), "uv", s.visitors.size(),
                    "follow", Math.max(0, store.fans(me).size() - s.fansAtStart),
                    "week_data", period(me, now - 7 * 86400L, "近7天"), "month_data", period(me, now - 30 * 86400L, "近30天")));
        });
        route("api/room/stream/chat/send", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Session s = session(req.str("room_id", ""), req.str("session_id", ""));
            if (s == null || s.end != 0) return Json.fail(1101, "直播已结束");
            String content = req.str("content", "").trim();
            if (content.isEmpty()) return Json.fail(400, "内容不能为空");
            JsonObject c = comment(s, me, req.integer("msg_type", 1), content);
            synchronized (s) {
                s.comments.add(c);
                s.seen.put(me, store.now());
            }
            return Json.ok(Json.obj("msg", c));
        });
        // The session's comments after last_msg_id, 50 at most.
        route("api/room/stream/chat/fetch", req -> {
            Session s = session(req.str("room_id", ""), req.str("session_id", ""));
            long last = (long) Double.parseDouble(req.str("last_msg_id", "0"));
            JsonArray msgs = new JsonArray();
            int more = 0;
            if (s != null) {
                synchronized (s) {
                    for (JsonObject c : s.comments) {
                        if (c.get("msg_id").getAsLong() <= last) continue;
                        if (msgs.size() == 50) {
                            more = 1;
                            break;
                        }
                        msgs.add(c);
                    }
                }
            }
            return Json.ok(Json.obj("msgs", msgs, "has_more", more));
        });
        // Paged by position: start_id is the index to start from, last_id the next one.
        route("api/room/stream/online_users", req -> {
            Session s = session(req.str("room_id", ""), req.str("session_id", ""));
            List<Integer> uids = s == null ? new ArrayList<>() : online(s);
            int start = Math.max(0, req.integer("start_id", 0));
            int size = Math.max(1, req.integer("size", 20));
            JsonArray list = new JsonArray();
            for (int i = start; i < uids.size() && i < start + size; i++) {
                Store.User u = store.user(uids.get(i));
                JsonObject o = userLite(u);
                o.remove("charm");
                list.add(o);
            }
            int next = Math.min(uids.size(), start + size);
            return Json.ok(Json.obj("last_id", next, "has_more", next < uids.size(), "list", list));
        });
        // rank_type 1 (hour) and 2 (day): living rooms by visitors; 3: the session's contributors by gift gold. The caller's
        // own row (cur_rank) names the caller when unranked: their room (1, 2) or themselves (3).
        route("api/room/stream/rank/get_top_n", req -> {
            int me = req.caller();
            int type = req.integer("rank_type", 2);
            int topN = Math.max(1, req.integer("top_n", 20));
            JsonArray list = new JsonArray();
            JsonObject cur = Json.obj("rank", 0, "score", 0);
            if (type == 3) {
                Session s = session(req.str("room_id", ""), req.str("session_id", ""));
                int rank = 0;
                for (long[] c : s == null ? new ArrayList<long[]>() : contributors(s)) {
                    rank++;
                    JsonObject item = Json.obj("rank", rank, "score", c[1], "user_info", userLite(store.user((int) c[0])));
                    if (rank <= topN) list.add(item);
                    if (c[0] == me) cur = item;
                }
                if (cur.get("rank").getAsInt() == 0 && me > 0) cur.add("user_info", userLite(store.user(me)));
            } else {
                List<Session> rooms = livingSessions();
                long since = type == 1 ? store.now() - 3600 : 0;
                Map<Session, Integer> score = new LinkedHashMap<>();
                for (Session s : rooms) {
                    int n = 0;
                    synchronized (s) {
                        for (Map.Entry<Integer, Long> e : s.seen.entrySet()) if (e.getKey() != s.owner && e.getValue() >= since) n++;
                    }
                    score.put(s, n);
                }
                rooms.sort((a, b) -> score.get(b) - score.get(a));
                int rank = 0;
                for (Session s : rooms) {
                    rank++;
                    Store.User u = store.user(s.owner);
                    JsonObject item = Json.obj("rank", rank, "score", score.get(s), "room_info", Json.obj("room_id", s.roomId,
                            "session_id", s.sessionId, "nick", u.nick, "gender", u.gender, "is_living", true,
                            "portrait", u.portrait, "age", u.age(), "uid", u.uid, "charm", ProfileRoutes.level(u.uid, "魅力")));
                    if (rank <= topN) list.add(item);
                    if (s.owner == me) cur = item;
                }
                if (cur.get("rank").getAsInt() == 0 && me > 0) {
                    Store.User u = store.user(me);
                    cur.add("room_info", Json.obj("nick", u.nick, "gender", u.gender, "is_living", false, "portrait", u.portrait,
                            "age", u.age(), "uid", u.uid, "charm", ProfileRoutes.level(u.uid, "魅力")));
                }
            }
            return Json.ok(Json.obj("rank_list", list, "cur_rank", cur));
        });
        route("api/room/stream/user/charm", req -> {
            int tid = req.integer("tid", req.caller());
            if (!store.users.containsKey(tid)) return Json.fail(400, "用户不存在");
            return Json.ok(ProfileRoutes.level(tid, "魅力"));
        });
        // No gift is pushed as a guide in the stand-in: guide_gift null, counts 0.
        route("api/message/send_gift/live_interaction_config", req -> Json.ok(Json.obj("guide_stay_seconds", 0,
                "tips_stay_seconds", 0, "guide_freq_total", 0, "guide_gift", JsonNull.INSTANCE)));
    }
}
