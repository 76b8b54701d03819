/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the smaller endpoints the start and the
 * message list call: intimacy (from the messages two users exchanged), daily sign-in, banners (those a test published
 * as the operator would, by type),
 * user-return check (a user back after RETURN_DAYS away gets RETURN_MSG_TIMES free messages), gift catalogue, call
 * history (records added by recordCall when a call ends), after-call evaluation
 * (the tags offered and the evaluations submitted), the intimacy friends list (api/user/guardians, api/user/intimacies)
 * and its delete (api/user/intimacy/delete: the pair's intimacy counts again from zero for the one who deleted).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class ExtraRoutes {
    static final int RETURN_DAYS = 7;
    static final int RETURN_MSG_TIMES = 5;
    /** uid -> days (yyyy-MM-dd) signed in. */
    private static final Map<Integer, Set<String>> SIGNS = new ConcurrentHashMap<>();

    /** The banners published so far (publishBanner), each with its type. */
    private static final List<JsonObject> BANNERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** An operator publishes a banner of that type (its id is the next one); returns the id. */
    static int publishBanner(int type, String name, String pic, String jmpUrl) {
        int id = BANNERS.size() + 1;
        BANNERS.add(Json.obj("type", type, "id", id, "name", name, "pic", pic, "jmp_url", jmpUrl, "can_close", 1, "send_jiabai", 0));
        return id;
    }

    /** uid -> that user's call records, oldest first. */
    private static final Map<Integer, List<JsonObject>> CALLS = new ConcurrentHashMap<>();
    private static long nextCallId = 1;
    /** Evaluations submitted, as sent. */
    static final List<JsonObject> EVALUATIONS = new ArrayList<>();
    private static final String[] GOOD_TAGS = {"声音好听", "聊得开心", "很有礼貌", "颜值很高"};
    private static final String[] BAD_TAGS = {"态度冷淡", "画面不清晰", "言语不当", "长时间不说话"};

    /** viewer -> (peer -> id of the last message before the viewer deleted that intimacy). */
    private static final Map<Integer, Map<Integer, Long>> INTIMACY_CUT = new ConcurrentHashMap<>();

    private ExtraRoutes() {
    }

    /** Records a finished call in both users' histories (callType as the call had it: 0 voice, 1 video, 2/3 match voice/video, 4/5 customer voice/video; callStatus 1 answered). */
    static synchronized void recordCall(int caller, int callee, long liveId, int callType, int callStatus, long duration) {
        long id = nextCallId++;
        for (int[] side : new int[][]{{caller, callee}, {callee, caller}}) {
            Store.User peer = store.user(side[1]);
            JsonObject peerUser = Json.obj("gender", peer.gender, "id", peer.uid, "portrait", peer.portrait,
                    "headframe_url", "", "headframe_dyurl", "", "nick", peer.nick);
            CALLS.computeIfAbsent(side[0], k -> new ArrayList<>()).add(Json.obj("caller_uid", caller, "peer_user", peerUser,
                    "live_id", liveId, "history_id", id, "call_type", callType, "status", 0, "call_status", callStatus,
                    "duration", duration, "call_time", store.now()));
        }
    }

    /** Intimacy: each message counts one point once both users have written to each other. */
    static int intimacy(int a, int b) {
        int ab = 0, ba = 0;
        long cut = INTIMACY_CUT.getOrDefault(a, java.util.Collections.emptyMap()).getOrDefault(b, 0L);
        synchronized (store.messages) {
            for (Store.Msg m : store.messages) {
                if (m.id <= cut) continue;
                if (m.from == a && m.to == b) ab++;
                else if (m.from == b && m.to == a) ba++;
            }
        }
        return ab > 0 && ba > 0 ? ab + ba : 0;
    }

    /** The users a has intimacy with, highest first (CavalierBean items), and when they last wrote. */
    static List<JsonObject> intimacyRank(int a, boolean onlineOnly) {
        Map<Integer, Long> last = new java.util.HashMap<>();
        synchronized (store.messages) {
            for (Store.Msg m : store.messages) {
                if (m.from == a) last.put(m.to, Math.max(m.time, last.getOrDefault(m.to, 0L)));
                else if (m.to == a) last.put(m.from, Math.max(m.time, last.getOrDefault(m.from, 0L)));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : last.entrySet()) {
            Store.User u = store.users.get(e.getKey());
            int v = intimacy(a, e.getKey());
            if (u == null || v == 0) continue;
            int online = store.now() - u.lastActive < 600 ? 1 : 0;
            if (onlineOnly && online == 0) continue;
            int stealth = u.switches.getOrDefault("stealth_" + a, 0);
            out.add(Json.obj("user", SocialRoutes.friendUser(u), "value", String.format("%.1f", v / 10.0), "points", v,
                    "online", online, "stealth_status", stealth,
                    "update_time", e.getValue() > 100000000000L ? e.getValue() / 1000 : e.getValue())); // an Int of seconds
        }
        out.sort((x, y) -> y.get("points").getAsInt() - x.get("points").getAsInt());
        return out;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static void register() {
        route("api/user/intimacy_batch", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            JsonArray out = new JsonArray();
            for (int uid : SocialRoutes.ids(req.body.get("uids"))) {
                int v = intimacy(me, uid);
                out.add(Json.obj("uid", uid, "value", String.format("%.1f℃", v / 10.0), "value_num", v, "points", v));
            }
            return Json.obj("dm_error", 0, "error_msg", "", "data", out);
        });
        // Paged by page (from 1) and count; order 1 sorts by last message time instead of intimacy.
        StandInServer.Route intimacies = req -> {
            int me = req.caller();
            int peer = req.integer("peer_uid", me);
            if (peer == 0) return UserRoutes.needLogin();
            if (!store.users.containsKey(peer)) return Json.fail(400, "用户不存在");
            List<JsonObject> rank = intimacyRank(peer, req.integer("online", 0) == 1);
            if (req.integer("order", 0) == 1) {
                rank.sort((x, y) -> Long.compare(y.get("update_time").getAsLong(), x.get("update_time").getAsLong()));
            }
            int count = Math.max(1, req.integer("count", 20));
            int from = (Math.max(1, req.integer("page", 1)) - 1) * count;
            JsonArray page = new JsonArray();
            for (int i = from; i < rank.size() && i < from + count; i++) page.add(rank.get(i));
            return Json.ok(Json.obj("total", rank.size(), "rank", page));
        };
        route("api/user/guardians", intimacies);
        route("api/user/intimacies", intimacies);
        // type 0: the one peer_uid; type 1: everyone on the list.
        route("api/user/intimacy/delete", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int type = req.integer("type", 0);
            int peer = req.integer("peer_uid", 0);
            if (type == 0 && !store.users.containsKey(peer)) return Json.fail(400, "用户不存在");
            long lastId = 0;
            synchronized (store.messages) {
                for (Store.Msg m : store.messages) lastId = Math.max(lastId, m.id);
            }
            Map<Integer, Long> cut = INTIMACY_CUT.computeIfAbsent(me, k -> new ConcurrentHashMap<>());
            if (type == 1) {
                for (JsonObject o : intimacyRank(me, false)) cut.put(o.getAsJsonObject("user").get("id").getAsInt(), lastId);
            } else {
                cut.put(peer, lastId);
            }
            return Json.ok(new JsonObject());
        });
        route("api/common/sign_v2/status", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Set<String> days = SIGNS.getOrDefault(me, ConcurrentHashMap.newKeySet());
            JsonArray setting = new JsonArray();
            for (int i = 1; i <= 7; i++) setting.add(Json.obj("img", "", "title", "金币", "count", i));
            return Json.ok(Json.obj("count", days.size(), "setting", setting, "today_sign", days.contains(today()) ? 1 : 0,
                    "ts", store.now()));
        });
        route("api/common/sign_v2", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Set<String> days = SIGNS.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
            if (!days.add(today())) return Json.fail(1901, "今天已签到");
            return Json.ok(Json.obj("count", days.size()));
        });
        // The banners the operator published (publishBanner) for the type asked for, oldest first.
        route("api/activity/banner_list", req -> {
            int type = req.integer("type", 0);
            JsonArray list = new JsonArray();
            for (JsonObject b : BANNERS) if (b.get("type").getAsInt() == type) list.add(b);
            return Json.obj("dm_error", 0, "error_msg", "", "banner_list", list);
        });
        // A user back after RETURN_DAYS away is a returning user, once a sign-in: free messages are the reward.
        route("api/user/return/check", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            boolean back = u.activeBeforeLogin > 0 && store.now() - u.activeBeforeLogin >= RETURN_DAYS * 86400L;
            if (back) {
                u.activeBeforeLogin = 0;
                u.freeTimes += RETURN_MSG_TIMES;
            }
            return Json.ok(Json.obj("is_return_user", back, "return_reward", Json.obj("msg_times", back ? RETURN_MSG_TIMES : 0)));
        });
        route("api/free_gift/notice_check", req -> Json.ok(JsonNull.INSTANCE));
        // Newest first, 20 a page after history_id (0: the first page).
        route("api/call/history/list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            long after = req.integer("history_id", 0);
            List<JsonObject> mine = CALLS.getOrDefault(me, new ArrayList<>());
            JsonArray page = new JsonArray();
            boolean more = false;
            synchronized (ExtraRoutes.class) {
                for (int i = mine.size() - 1; i >= 0; i--) {
                    JsonObject c = mine.get(i);
                    if (after != 0 && c.get("history_id").getAsLong() >= after) continue;
                    if (page.size() == 20) {
                        more = true;
                        break;
                    }
                    page.add(c);
                }
            }
            return Json.ok(Json.obj("call_historys", page, "has_more", more ? 1 : 0));
        });
        route("api/call/history/del", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            long id = req.integer("history_id", 0);
            synchronized (ExtraRoutes.class) {
                CALLS.getOrDefault(me, new ArrayList<>()).removeIf(c -> c.get("history_id").getAsLong() == id);
            }
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/link/evaluation/options", req -> {
            JsonArray good = new JsonArray(), bad = new JsonArray();
            for (int i = 0; i < GOOD_TAGS.length; i++) good.add(Json.obj("id", i + 1, "name", GOOD_TAGS[i], "level", 1));
            for (int i = 0; i < BAD_TAGS.length; i++) bad.add(Json.obj("id", 101 + i, "name", BAD_TAGS[i], "level", 0));
            return Json.ok(Json.obj("good", good, "bad", bad));
        });
        route("api/link/evaluation/submit", req -> {
            if (req.caller() == 0) return UserRoutes.needLogin();
            synchronized (EVALUATIONS) {
                EVALUATIONS.add(req.body.deepCopy());
            }
            StandInServer.log("evaluation from " + req.caller() + ": " + req.body);
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/call/history/del_all", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            CALLS.remove(me);
            return Json.ok(JsonNull.INSTANCE);
        });
    }
}
