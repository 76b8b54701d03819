/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): one-to-one voice/video calls and the random
 * match, in the shapes of the app's beans (link/model/Api*, CallingCheckWaitStatusBean, HeartBeatBean, MatchApi beans).
 *
 * Calls: /api/calling/call (also /api/matching/do_match_call and /api/calling/customer_call) rings the callee
 * (a push task of type "call" on the IM stand-in, and /api/calling/check_wait_status answers it); resp_call accepts
 * or refuses; on accept both sides get "call.info"/"video.call.info" (room, slot, link users) and
 * "call.linked"/"video.call.linked" on the IM stand-in. The caller pays the callee's video price (voice: the voice fee setting) per
 * started minute, taken at each minute from /api/room/link/keepalive_http; when the coins run out the call ends
 * (both get the end message, the payer a "common.toast" code 1 that opens the charge dialog) and later beats
 * answer 2609. stop_call cancels a ringing call or ends a running one; ended calls go to the call history.
 * Answers: success 0; 2 busy; 5 not enough coins for the first minute; 5003 the callee takes calls only from
 * verified users (switch "verified_call_only") and the caller is not verified.
 *
 * Beauty: sys_beauty_config (levels and filters offered), get/set_beauty_config and set_filter_config per user.
 *
 * Match: do_match_check answers 10016 for a banned user, 10012 while the user is in a call, 10001 when a male user
 * has less than the match price; do_match puts the user in the waiting pool of its media type (0 voice, 1 video) and
 * pairs him with a waiting user of the other gender: both get "c.match.succ" (sendUser the male, receiveUser the
 * female) half a second after the answer, and the male then calls through do_match_call; match_active_user lists
 * the pairs matched so far ({male, female}, newest first, paged). stop leaves the pool. guide_female offers an online woman
 * (at her video price); copywriting, video effects (none) and red packets (none to open) are answered too.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.im.ImServer;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class CallRoutes {

    /** Coins a minute of match call costs the male user (media type 0 voice, 1 video). */
    static final int[] MATCH_PRICE = {20, 50};
    /** A side whose beats stop for this long counts as gone (peer_send 0). */
    private static final long BEAT_TIMEOUT_MS = 15_000;

    static final class Call {
        long id;
        int caller;
        int callee;
        int callType; // 0 voice, 1 video, 2 voice match, 3 video match, 4/5 customer voice/video
        String liveId;
        int state; // 0 ringing, 1 talking, 2 ended
        long start;
        int chargedMinutes;
        int price;
        final Map<Integer, Long> beats = new ConcurrentHashMap<>();

        boolean video() {
            return callType == 1 || callType == 3 || callType == 5;
        }

        int peer(int uid) {
            return uid == caller ? callee : caller;
        }
    }

    private static final AtomicLong NEXT = new AtomicLong(1);
    /** liveId -> call, every call ever made. */
    static final Map<String, Call> CALLS = new ConcurrentHashMap<>();
    /** uid -> the call the user is in (ringing or talking). */
    static final Map<Integer, Call> ACTIVE = new ConcurrentHashMap<>();
    /** Pushes the match pairings a moment after do_match has answered. */
    private static final java.util.concurrent.ScheduledExecutorService PAIRING =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "standin-match");
                t.setDaemon(true);
                return t;
            });
    /** media type -> waiting uids, in arrival order. */
    static final Map<Integer, List<Integer>> POOL = new ConcurrentHashMap<>();
    /** media type -> the pairs matched so far ({male, female} users), newest first. */
    static final Map<Integer, List<JsonObject>> PAIRS = new ConcurrentHashMap<>();

    /** Filters offered: name, bundle. */
    private static final String[][] FILTERS = {{"原图", "origin"}, {"白皙", "bailiang1"}, {"粉嫩", "fennen1"}, {"清新", "xiaoqingxin1"}};
    /** uid -> {"beauty":{...},"filter":{...}} as saved. */
    static final Map<Integer, JsonObject> BEAUTY = new ConcurrentHashMap<>();

    private CallRoutes() {
    }

    static JsonObject filterJson(int id, float value) {
        String[] f = FILTERS[id - 1];
        return Json.obj("id", id, "name", f[0], "img_url", "", "bundleName", f[1], "default_value", 0.5, "value", value);
    }

    static JsonObject userSimple(int uid) {
        Store.User u = store.users.get(uid);
        if (u == null) return Json.obj("id", uid, "nick", "", "portrait", "", "gender", 0, "birth", "", "description", "");
        return Json.obj("id", u.uid, "nick", u.nick, "portrait", u.portrait, "gender", u.gender, "birth", u.birth,
                "description", u.description);
    }

    private static JsonObject callAnswer(int success, String msg, int callType) {
        return Json.ok(Json.obj("success", success, "fail_msg", msg, "limit_value", 0.5, "call_type", callType));
    }

    /** Starts a call from me to target; the answer is an ApiCallMsgBean. */
    static synchronized JsonObject startCall(int me, int target, int callType) {
        if (me == 0) return UserRoutes.needLogin();
        Store.User callee = store.user(target);
        if (callee == null || target == me) return callAnswer(1, "用户不存在", callType);
        Store.User caller = store.user(me);
        if (ACTIVE.containsKey(me) || ACTIVE.containsKey(target)) return callAnswer(2, "对方忙，请稍后再试", callType);
        if (callee.switches.getOrDefault("verified_call_only", 0) == 1 && caller.authentication != 1) {
            return callAnswer(5003, "对方只接听认证用户的通话，请先认证", callType);
        }
        int price;
        if (callType == 2 || callType == 3) price = MATCH_PRICE[callType == 3 ? 1 : 0];
        else price = callType == 1 || callType == 5 ? callee.videoPrice : SettingRoutes.price(target, "voice");
        if (caller.coins < price) return callAnswer(5, "金币不足，请先充值", callType);
        Call c = new Call();
        c.id = NEXT.getAndIncrement();
        c.caller = me;
        c.callee = target;
        c.callType = callType;
        c.liveId = String.valueOf(100000 + c.id);
        c.price = price;
        CALLS.put(c.liveId, c);
        ACTIVE.put(me, c);
        ACTIVE.put(target, c);
        leavePool(me);
        leavePool(target);
        JsonObject task = Json.obj("taskid", "call-" + c.id, "needack", false, "type", "call",
                "link", c.video() ? "video.call" : "call", "sender", me, "peerid", target,
                "alert", Json.obj("title", caller.nick, "body", c.video() ? "邀请你视频通话" : "邀请你语音通话", "image", caller.portrait),
                "timestamp", store.now());
        ImServer.push(target, task.toString());
        return callAnswer(0, "", callType);
    }

    private static String prefix(Call c) {
        return c.video() ? "video." : "";
    }

    private static JsonObject linkInfo(Call c) {
        JsonArray users = new JsonArray();
        for (int uid : new int[]{c.caller, c.callee}) {
            users.add(Json.obj("uid", uid, "stream_id", "s_" + c.liveId + "_" + uid, "u", userSimple(uid)));
        }
        Store.User payer = store.user(c.caller);
        int remaining = c.price <= 0 ? 3600 : (int) Math.min(3600, payer.coins / c.price * 60);
        return Json.obj("liveid", c.liveId, "slot", 1, "remaining_time", remaining, "link_users", users,
                "hide_float_btn", false);
    }

    private static void send(int uid, String ev, String type, JsonObject body) {
        ImServer.deliver(uid, ev, type, body.toString());
    }

    /** Ends c: both sides get the end message, the call goes to the history. */
    static synchronized void end(Call c, String reason) {
        if (c.state == 2) return;
        boolean talking = c.state == 1;
        c.state = 2;
        ACTIVE.remove(c.caller, c);
        ACTIVE.remove(c.callee, c);
        for (int uid : new int[]{c.caller, c.callee}) {
            send(uid, "s.d", c.video() ? "video.call" : "call", Json.obj("liveid", c.liveId, "liveId", c.liveId,
                    "from", reason, "content", reason));
        }
        long duration = talking ? (store.now() - c.start) : 0;
        ExtraRoutes.recordCall(c.caller, c.callee, Long.parseLong(c.liveId), c.callType, talking ? 1 : 0, duration);
    }

    /** Takes the payer's coins for every started minute; false (and the call ended) when they run out. */
    static synchronized boolean bill(Call c) {
        if (c.state != 1) return c.state != 2;
        long minutes = (store.now() - c.start) / 60 + 1;
        while (c.chargedMinutes < minutes) {
            if (c.price > 0 && !MessageRoutes.charge(c.caller, c.price)) {
                send(c.caller, "s.m", "common.toast", Json.obj("code", 1, "content", "金币不足，通话已结束"));
                end(c, "金币不足，通话已结束");
                return false;
            }
            if (c.price > 0) {
                Store.User host = store.user(c.callee);
                synchronized (host) {
                    host.coins += c.price;
                }
            }
            c.chargedMinutes++;
        }
        return true;
    }

    static void leavePool(int uid) {
        for (List<Integer> waiting : POOL.values()) {
            synchronized (waiting) {
                waiting.remove((Integer) uid);
            }
        }
    }

    static void register() {
        route("api/calling/call", req -> startCall(req.caller(), req.integer("target_uid", 0), req.integer("call_type", 1)));
        route("api/matching/do_match_call", req -> startCall(req.caller(), req.integer("target_uid", 0),
                req.integer("media_type", 0) == 1 ? 3 : 2));
        route("api/calling/customer_call", req -> startCall(req.caller(), req.integer("target_uid", 0),
                req.integer("call_type", 0) == 1 ? 5 : 4));
        route("api/calling/check_wait_status", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Call c = ACTIVE.get(me);
            if (c == null || c.state != 0 || c.callee != me) {
                return Json.ok(Json.obj("has_call", 0, "target_user", userSimple(0), "call_type", 0, "pay_user", 0));
            }
            return Json.ok(Json.obj("has_call", 1, "target_user", userSimple(c.caller), "call_type", c.callType,
                    "pay_user", c.caller));
        });
        route("api/calling/resp_call", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            synchronized (CallRoutes.class) {
                Call c = ACTIVE.get(me);
                if (c == null || c.state != 0 || c.callee != me) {
                    return Json.ok(Json.obj("success", 1, "fail_msg", "通话已结束"));
                }
                if (req.integer("resp_code", 0) != 0) {
                    c.state = 2;
                    ACTIVE.remove(c.caller, c);
                    ACTIVE.remove(c.callee, c);
                    send(c.caller, "s.m", prefix(c) + "call.reject", Json.obj("liveid", c.liveId, "content", "对方拒绝了你的通话邀请"));
                    ExtraRoutes.recordCall(c.caller, c.callee, Long.parseLong(c.liveId), c.callType, 0, 0);
                    return Json.ok(Json.obj("success", 0, "fail_msg", ""));
                }
                c.state = 1;
                c.start = store.now();
                long now = System.currentTimeMillis();
                c.beats.put(c.caller, now);
                c.beats.put(c.callee, now);
                if (!bill(c)) return Json.ok(Json.obj("success", 5, "fail_msg", "对方金币不足"));
                for (int uid : new int[]{c.caller, c.callee}) {
                    send(uid, "s.m", prefix(c) + "call.info", linkInfo(c));
                    send(uid, "s.m", prefix(c) + "call.linked", Json.obj("liveid", c.liveId, "free_time", 0,
                            "server_time", System.currentTimeMillis()));
                }
                return Json.ok(Json.obj("success", 0, "fail_msg", ""));
            }
        });
        route("api/calling/stop_call", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            synchronized (CallRoutes.class) {
                Call c = ACTIVE.get(me);
                if (c == null) return Json.ok(null);
                if (c.state == 0) {
                    c.state = 2;
                    ACTIVE.remove(c.caller, c);
                    ACTIVE.remove(c.callee, c);
                    send(c.peer(me), "s.m", prefix(c) + "call.cancel", Json.obj("liveid", c.liveId, "content",
                            me == c.caller ? "对方取消了通话邀请" : "对方拒绝了你的通话邀请"));
                    ExtraRoutes.recordCall(c.caller, c.callee, Long.parseLong(c.liveId), c.callType, 0, 0);
                } else {
                    bill(c);
                    end(c, "对方已挂断");
                }
                return Json.ok(null);
            }
        });
        route("api/room/link/keepalive_http", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Call c = CALLS.get(req.str("liveid", ""));
            if (c == null || c.state == 2 || (me != c.caller && me != c.callee)) return Json.fail(2609, "通话已结束");
            long now = System.currentTimeMillis();
            c.beats.put(me, now);
            if (!bill(c)) return Json.fail(2609, "金币不足，通话已结束");
            Long peerBeat = c.beats.get(c.peer(me));
            int peerSend = peerBeat != null && now - peerBeat < BEAT_TIMEOUT_MS ? 1 : 0;
            return Json.ok(Json.obj("peer_net", 0, "peer_send", peerSend));
        });
        // Beauty (FaceUnity stand-in): the levels offered, and each user's own settings.
        route("api/calling/sys_beauty_config", req -> {
            JsonArray beauty = new JsonArray();
            for (int level = 0; level <= 3; level++) {
                beauty.add(Json.obj("level", level, "white", level * 0.2, "smooth", level * 0.2, "eye_enlarge", level * 0.1,
                        "face_thin", level * 0.1));
            }
            JsonArray filter = new JsonArray();
            for (int i = 0; i < FILTERS.length; i++) filter.add(filterJson(i + 1, 0.5f));
            return Json.ok(Json.obj("beauty", beauty, "filter", filter));
        });
        route("api/calling/get_beauty_config", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            JsonObject c = BEAUTY.computeIfAbsent(me, k -> Json.obj("beauty", Json.obj("level", 1, "white", 0.2, "smooth", 0.2,
                    "eye_enlarge", 0.1, "face_thin", 0.1), "filter", filterJson(1, 0.5f)));
            return Json.ok(c);
        });
        route("api/calling/set_beauty_config", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            JsonObject c = BEAUTY.computeIfAbsent(me, k -> Json.obj("beauty", new JsonObject(), "filter", filterJson(1, 0.5f)));
            c.add("beauty", req.body.deepCopy());
            return Json.ok(null);
        });
        route("api/calling/set_filter_config", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int id = Math.max(1, Math.min(FILTERS.length, req.integer("id", 1)));
            float value = Float.parseFloat(req.str("value", "0.5"));
            JsonObject c = BEAUTY.computeIfAbsent(me, k -> Json.obj("beauty", new JsonObject(), "filter", filterJson(1, 0.5f)));
            c.add("filter", filterJson(id, value));
            return Json.ok(null);
        });
        route("api/common/video_setting/get_my_video_price", req -> {
            Store.User u = store.user(req.caller());
            return u == null ? UserRoutes.needLogin() : Json.ok(new com.google.gson.JsonPrimitive(u.videoPrice));
        });

        route("api/matching/entrance_config", req -> Json.ok(Json.obj("is_open", true, "open_hour", 0, "close_hour", 24,
                "is_visible", true, "guide_freq_day", 0, "guide_stay_minutes", 0, "is_guide", false)));
        route("api/matching/show_opposite_list", req -> {
            JsonArray portraits = new JsonArray();
            Store.User me = store.user(req.caller());
            for (Store.User u : store.users.values()) {
                if (me != null && u.gender != me.gender && !u.portrait.isEmpty() && portraits.size() < 10) portraits.add(u.portrait);
            }
            return Json.ok(portraits);
        });
        route("api/matching/do_match_check", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            int media = req.integer("media_type", 0) == 1 ? 1 : 0;
            if (u.status == 1) return Json.fail(10016, "你的账号因违规已被禁止匹配");
            if (ACTIVE.containsKey(me)) return Json.fail(10012, "正在通话中，请稍后再试");
            if (u.gender == 1 && u.coins < MATCH_PRICE[media]) return Json.fail(10001, "金币不足，请先充值");
            return Json.ok(Json.obj("first_click_announcement", "", "open_time_period", ""));
        });
        route("api/matching/match_active_user", req -> {
            JsonArray users = new JsonArray();
            List<JsonObject> pairs = PAIRS.getOrDefault(req.integer("media_type", 0) == 1 ? 1 : 0, new ArrayList<>());
            int size = req.integer("page_num", 20);
            synchronized (pairs) {
                for (int i = req.integer("page", 0) * size; i < pairs.size() && users.size() < size; i++) users.add(pairs.get(i));
            }
            return Json.ok(Json.obj("users", users));
        });
        route("api/matching/do_match", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            int media = req.integer("media_type", 0) == 1 ? 1 : 0;
            if (u.status == 1) return Json.fail(10016, "你的账号因违规已被禁止匹配");
            if (u.gender == 1 && u.coins < MATCH_PRICE[media]) return Json.fail(10001, "金币不足，请先充值");
            int partner = 0;
            List<Integer> waiting = POOL.computeIfAbsent(media, k -> new ArrayList<>());
            synchronized (waiting) {
                for (Integer other : waiting) {
                    Store.User o = store.user(other);
                    if (other != me && o != null && o.gender != u.gender && !ACTIVE.containsKey(other)) {
                        partner = other;
                        break;
                    }
                }
                if (partner != 0) waiting.remove((Integer) partner);
                else if (!waiting.contains(me)) waiting.add(me);
            }
            if (partner != 0) {
                Store.User p = store.user(partner);
                Store.User male = u.gender == 1 ? u : p;
                Store.User female = u.gender == 1 ? p : u;
                List<JsonObject> pairs = PAIRS.computeIfAbsent(media, k -> new ArrayList<>());
                synchronized (pairs) {
                    pairs.add(0, Json.obj("male", Json.obj("id", male.uid, "nick", male.nick, "portrait", male.portrait),
                            "female", Json.obj("id", female.uid, "nick", female.nick, "portrait", female.portrait)));
                }
                JsonObject succ = Json.obj("media_type", media,
                        "sendUser", Json.obj("id", male.uid, "nick", male.nick, "gender", male.gender, "portrait", male.portrait),
                        "receiveUser", Json.obj("id", female.uid, "nick", female.nick, "gender", female.gender, "portrait", female.portrait));
                // The pairing is pushed after this answer has gone out, as a matching server would: the
                // app counts itself as matching only once do_match has answered.
                int other = partner;
                PAIRING.schedule(() -> {
                    send(me, "s.m", "c.match.succ", succ);
                    send(other, "s.m", "c.match.succ", succ);
                }, 500, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            return Json.ok(Json.obj("users", new JsonArray()));
        });
        route("api/matching/stop", req -> {
            leavePool(req.caller());
            return Json.ok(null);
        });
        route("api/matching/resp", req -> Json.ok(null));
        route("api/matching/copywriting", req -> Json.ok(Json.obj("chat_msg", "匹配成功，打个招呼吧",
                "video_match_msg", "正在为你匹配有缘人…", "video_warning", "请保持正脸出镜")));
        // The online woman the video match offers a man first, at her video price (none: guide_female null).
        route("api/matching/guide_female", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User guide = null;
            int amount = 0;
            for (Store.User u : store.users.values()) {
                if (u.uid == me || u.gender != 0 || store.now() - u.lastActive >= 600 || ACTIVE.containsKey(u.uid)) continue;
                amount++;
                if (guide == null) guide = u;
            }
            JsonObject g = guide == null ? null : Json.obj("birth", guide.birth, "description", guide.description,
                    "gender", guide.gender, "id", guide.uid, "nick", guide.nick, "portrait", guide.portrait,
                    "authentication", guide.authentication);
            return Json.ok(Json.obj("guide_female", g, "cost_video_price", guide == null ? MATCH_PRICE[1] : guide.videoPrice,
                    "guide_female_amount", amount, "real_name_status", store.user(me).authentication));
        });
        // No video effects are configured in the stand-in (flat answer, data.list empty).
        route("api/user/videodyeffectconf", req -> Json.obj("dm_error", 0, "error_msg", "", "data",
                Json.obj("list", new JsonArray())));
        // The stand-in hands out no red packets, so there is none to open (no coins are ever credited here).
        route("api/common/open_manual_redpack", req -> Json.fail(1805, "红包不存在或已领完"));
    }
}
