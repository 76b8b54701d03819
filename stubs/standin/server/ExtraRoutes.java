/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the smaller endpoints the start and the
 * message list call: intimacy (from the messages two users exchanged), daily sign-in, banners (none configured),
 * user-return check, gift catalogue, call history (records added by recordCall when a call ends), after-call evaluation
 * (the tags offered and the evaluations submitted).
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
    /** uid -> days (yyyy-MM-dd) signed in. */
    private static final Map<Integer, Set<String>> SIGNS = new ConcurrentHashMap<>();

    /** uid -> that user's call records, oldest first. */
    private static final Map<Integer, List<JsonObject>> CALLS = new ConcurrentHashMap<>();
    private static long nextCallId = 1;
    /** Evaluations submitted, as sent. */
    static final List<JsonObject> EVALUATIONS = new ArrayList<>();
    private static final String[] GOOD_TAGS = {"声音好听", "聊得开心", "很有礼貌", "颜值很高"};
    private static final String[] BAD_TAGS = {"态度冷淡", "画面不清晰", "言语不当", "长时间不说话"};

    private ExtraRoutes() {
    }

    /** Records a finished call in both users' histories (callType 1 audio, 2 video; callStatus 1 answered). */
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
        synchronized (store.messages) {
            for (Store.Msg m : store.messages) {
                if (m.from == a && m.to == b) ab++;
                else if (m.from == b && m.to == a) ba++;
            }
        }
        return ab > 0 && ba > 0 ? ab + ba : 0;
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
        route("api/common/sign_v2/status", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Set<String> days = SIGNS.getOrDefault(me, ConcurrentHashMap.newKeySet());
            JsonArray setting = new JsonArray();
            for (int i = 1; i <= 7; i++) setting.add(Json.obj("img", "", "title", "第" + i + "天", "count", i));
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
        route("api/activity/banner_list", req -> Json.obj("dm_error", 0, "error_msg", "", "banner_list", new JsonArray()));
        route("api/user/return/check", req -> Json.ok(Json.obj("is_return", false, "show", false)));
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
