/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): what the profile screens ask besides the
 * user routes: guards (守护: info, guard/unguard, invite, list; each guard lasts the days of the types picked, from its
 * start), the cavalier rank hide switch, honors (medals),
 * the online-notice batch greet, the voice card (drama scripts, add, list), charm/wealth levels and the man
 * income switch.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class ProfileRoutes {
    /** The days each guard type (1, 2, 3) lasts. */
    private static final int[] GUARD_DAYS = {7, 30, 90};
    /** guard uid -> the uids that user guards, each with its guard. */
    private static final Map<Integer, Map<Integer, Guard>> GUARDS = new ConcurrentHashMap<>();
    /** uid -> hide (1) or show (0) in the cavalier rank. */
    private static final Map<Integer, Integer> CAVALIER_HIDE = new ConcurrentHashMap<>();
    /** uid -> voice cards added. */
    private static final Map<Integer, List<JsonObject>> VOICE_CARDS = new ConcurrentHashMap<>();

    private ProfileRoutes() {
    }

    /** A guard: when it began (the stand-in's clock, seconds) and for how many days. */
    private static final class Guard {
        long start;
        int days;

        long left() {
            return start + days * 86400L - store.now();
        }
    }

    private static Map<Integer, Guard> guarded(int uid) {
        return GUARDS.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** The guard of guard over uid while it is in force, or null. */
    private static Guard inForce(int guard, int uid) {
        Map<Integer, Guard> map = guarded(guard);
        synchronized (map) {
            Guard g = map.get(uid);
            return g != null && g.left() > 0 ? g : null;
        }
    }

    /** The time a guard has left, in hours rounded up: "30天", "6天5小时", "3小时". */
    private static String left(Guard g) {
        long hours = (g.left() + 3599) / 3600;
        return (hours >= 24 ? hours / 24 + "天" : "") + (hours % 24 > 0 ? hours % 24 + "小时" : "");
    }

    private static JsonObject background(int id) {
        return Json.obj("id", id, "type", 1, "url", "", "cover", "");
    }

    private static JsonObject simpleScript(int id) {
        return Json.obj("id", id, "caption", "剧本" + id, "background", background(1));
    }

    /** Script: the caption to read, its accompaniment and backgrounds. */
    private static JsonObject script(int id) {
        JsonArray bgs = new JsonArray();
        bgs.add(background(1));
        return Json.obj("id", id, "caption_text", "今天的月亮很圆，你那边能看到吗？", "accompany_url", "",
                "backgrounds", bgs, "examples", new JsonArray(), "failed_example", new JsonArray());
    }

    /** UserLevelBean: every user starts at level 1. */
    static JsonObject level(int uid, String title) {
        return Json.obj("id", uid, "current_value", 0, "level", 1, "next_diff", 100, "current_level_max", 100,
                "total", 0, "level_title", title + "1级", "image", "");
    }

    /** The guard types the dialog offers (守护 for 7, 30 or 90 days), as guarding or as an invitation to guard. */
    private static JsonArray guardTypes(boolean invite) {
        JsonArray list = new JsonArray();
        int[] days = GUARD_DAYS;
        for (int i = 0; i < days.length; i++) {
            list.add(invite
                    ? Json.obj("guard_type", i + 1, "guard_type_desc", "守护" + days[i] + "天", "guard_type_content", "邀请TA守护你",
                            "guard_type_content_integral1", days[i] + "天", "guard_type_content_integral2", "邀请")
                    : Json.obj("guard_type", i + 1, "guard_type_desc", "守护" + days[i] + "天", "guard_discount_icon_url", "",
                            "guard_type_content_gold1", days[i] + "天", "guard_type_content_gold2", "守护TA"));
        }
        return list;
    }

    static void register() {
        route("api/guard/info", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int pid = req.integer("pid", 0);
            boolean iGuard = inForce(me, pid) != null;
            Guard guardsMe = inForce(pid, me);
            Store.User peer = store.user(pid);
            // the chat's floating guard icon: a picture the stand-in draws (as it draws portraits)
            return Json.ok(Json.obj("guard_icon", store.base + "/files/portrait/guard" + pid + ".png", "guard_intimacy", 0, "guard_status", iGuard ? 1 : 0,
                    "guard_portrait", peer.portrait, "guard_invite_status", 0, "guard_ta_status", guardsMe != null ? 1 : 0,
                    // the profile's guard line shows the part between the [**] marks highlighted
                    "guard_ta_status_time", guardsMe != null ? "守护剩余[**]" + left(guardsMe) + "[**]" : "",
                    "guard_invite_is_cooling", 0, "guard_content", iGuard ? "守护中" : "守护TA",
                    "guard_ta_content", guardsMe != null ? "TA守护了你" : "", "guard_svga_url", "",
                    "guard_type_ta_bean_list", guardTypes(false), "guard_type_invite_bean_list", guardTypes(true)));
        });
        route("api/guard/guard_ta", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int pid = req.integer("pid", 0);
            if (pid == 0 || pid == me) return Json.fail(400, "参数错误");
            boolean on = req.integer("is_guard", 1) == 1;
            int type = req.integer("guard_type", 0);
            if (on && (type < 1 || type > GUARD_DAYS.length)) return Json.fail(400, "参数错误");
            Map<Integer, Guard> map = guarded(me);
            synchronized (map) {
                if (on) {
                    // a guard in force lasts the new type's days longer; an ended one starts again
                    Guard g = inForce(me, pid);
                    if (g != null) {
                        g.days += GUARD_DAYS[type - 1];
                    } else {
                        g = new Guard();
                        g.start = store.now();
                        g.days = GUARD_DAYS[type - 1];
                        map.put(pid, g);
                    }
                } else {
                    map.remove(pid);
                }
            }
            return Json.ok(Json.obj("toast", on ? "守护成功" : "已取消守护"));
        });
        route("api/guard/send_invite", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return Json.ok(Json.obj("toast", "邀请已发送"));
        });
        route("api/guard/guard_list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            boolean guardMe = req.integer("is_guard_me", 0) == 1;
            int start = req.integer("next_start", 0);
            int size = req.integer("page_size", 20);
            // the other user of each guard, with the guard; ended guards stay listed as no longer in force
            List<Map.Entry<Integer, Guard>> rows = new ArrayList<>();
            if (guardMe) {
                for (Map.Entry<Integer, Map<Integer, Guard>> e : GUARDS.entrySet()) {
                    synchronized (e.getValue()) {
                        Guard g = e.getValue().get(me);
                        if (g != null) rows.add(new AbstractMap.SimpleEntry<>(e.getKey(), g));
                    }
                }
            } else {
                Map<Integer, Guard> map = guarded(me);
                synchronized (map) {
                    rows.addAll(map.entrySet());
                }
            }
            JsonArray list = new JsonArray();
            for (int i = start; i < rows.size() && i < start + size; i++) {
                Store.User u = store.user(rows.get(i).getKey());
                Guard g = rows.get(i).getValue();
                boolean effective = g.left() > 0;
                list.add(Json.obj("guard_user_id", u.uid, "guard_user_portrait", u.portrait,
                        "guard_user_portrait_headframe_url", "", "guard_user_portrait_headframe_dyurl", "",
                        "guard_user_gender", u.gender, "guard_user_name", u.nick,
                        "guard_ta_status_time", effective ? "守护剩余" + left(g) : "守护已到期",
                        "guard_is_effective", effective ? 1 : 0, "guard_effective_desc", effective ? "生效中" : "已失效"));
            }
            int next = Math.min(rows.size(), start + size);
            return Json.ok(Json.obj("list", list, "next_start", next >= rows.size() ? -1 : next));
        });
        route("api/user/guardians/status", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return Json.ok(Json.obj("hide", CAVALIER_HIDE.getOrDefault(me, 0)));
        });
        route("api/user/guardians/setting", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            CAVALIER_HIDE.put(me, req.integer("hide", 0));
            return Json.ok(new JsonObject());
        });
        route("api/user/honors", req -> Json.ok(Json.obj("list", new JsonArray())));
        route("api/quick_greet/user/send", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return Json.ok(new JsonObject());
        });
        route("api/drama/tabs", req -> {
            JsonArray tabs = new JsonArray();
            tabs.add(Json.obj("id", 1, "name", "情感", "dramas", new JsonArray()));
            tabs.add(Json.obj("id", 2, "name", "日常", "dramas", new JsonArray()));
            return Json.ok(Json.obj("tabs", tabs));
        });
        route("api/drama/recommend", req -> {
            int tab = req.integer("tab_id", 1);
            JsonArray list = new JsonArray();
            for (int i = 1; i <= 3; i++) list.add(simpleScript(tab * 100 + i));
            return Json.ok(Json.obj("dramas", list));
        });
        route("api/voice_card/drama/recommend", req -> Json.ok(script(req.integer("id", 101))));
        route("api/voice_card/add", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            String url = req.str("voice_url", "");
            double duration = Double.parseDouble(req.str("duration", "0"));
            int id = (int) store.nextId.incrementAndGet();
            u.voiceUrl = url;
            u.voiceDuration = (int) duration;
            VOICE_CARDS.computeIfAbsent(me, k -> new ArrayList<>()).add(0, Json.obj("id", id, "tab_id", 1, "uid", me,
                    "pos", req.integer("pos", 0), "status", 1, "like_status", 0, "voiceUrl", url, "duration", duration,
                    "drama_id", req.integer("drama_id", 0), "cover_url", "", "caption_text", req.str("title", ""),
                    "background_id", req.integer("background_id", 0), "background_type", 1, "background_url", ""));
            return Json.ok(Json.obj("id", id, "background", req.integer("background_id", 0), "accompany", "",
                    "voice", url, "duration", duration, "status", "SUCCESS", "position", req.integer("pos", 0),
                    "title", req.str("title", "")));
        });
        route("api/voice_card/list", req -> {
            int uid = req.integer("user_id", req.caller());
            JsonArray list = new JsonArray();
            for (JsonObject c : VOICE_CARDS.getOrDefault(uid, new ArrayList<>())) list.add(c);
            return Json.ok(Json.obj("voice_cards", list));
        });
        route("api/charm/info", req -> Json.ok(level(req.integer("target_id", 0), "魅力")));
        route("api/local_tycoon/info", req -> Json.ok(level(req.integer("target_id", 0), "财富")));
        route("api/common/man_income_switch", req -> Json.ok(Json.obj("switch_status", 0)));
    }
}
