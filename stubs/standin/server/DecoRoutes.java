/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the quick replies (accompany_reply: list, add,
 * update, delete, the greeting picks; the chat panel's reply list), the tasks (mission list, guide, achieve notify, finish check: done or not is
 * read from the store, and the check answers whether a security task the operator gave is still open; rewards are never paid out here), chat backgrounds (the free system ones, per peer), head
 * frames (the free ones every user owns; nothing is sold here) and the profile video cover (add, get, delete).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class DecoRoutes {
    /** uid -> that user's quick replies (ReplyMessageBean), oldest first. */
    private static final Map<Integer, List<JsonObject>> REPLIES = new ConcurrentHashMap<>();
    private static final int REPLY_LIMIT = 15;
    /** uid -> missions the user has been told are achieved (achieve_notify). */
    private static final Map<Integer, Set<Integer>> ACHIEVED = new ConcurrentHashMap<>();
    /** uid -> (peer -> chat background res_id in use). */
    private static final Map<Integer, Map<Integer, Integer>> CHAT_BG = new ConcurrentHashMap<>();
    private static final String[] CHAT_BG_NAMES = {"清晨", "星空", "海边", "森林"};
    /** uid -> head frame res_id worn. */
    private static final Map<Integer, Integer> HEAD_FRAME = new ConcurrentHashMap<>();
    private static final String[] HEAD_FRAME_NAMES = {"花环", "星光", "萌兔"};
    /** uid -> {url, cover, status} of the profile video. */
    private static final Map<Integer, JsonObject> VIDEO_COVER = new ConcurrentHashMap<>();

    private DecoRoutes() {
    }

    private static List<JsonObject> replies(int uid) {
        return REPLIES.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** Mission 1: fill the profile; 2: set a portrait; 3: add a profile photo beside the portrait. */
    private static boolean missionDone(Store.User u, int id) {
        switch (id) {
            case 1:
                return u.infoComplete;
            case 2:
                return !u.portrait.isEmpty();
            default:
                return u.photos.size() > 1;
        }
    }

    private static JsonObject mission(Store.User u, int id) {
        String[] titles = {"完善个人资料", "上传真实头像", "上传生活照"};
        boolean done = missionDone(u, id);
        boolean told = ACHIEVED.getOrDefault(u.uid, java.util.Collections.emptySet()).contains(id);
        return Json.obj("id", id, "status", done && told ? 2 : 1, "priority", 10 - id, "app_bg_url", "",
                "title", titles[id - 1], "app_bg_text", done ? "已完成" : titles[id - 1],
                "app_button_text", done ? "已完成" : "去完成", "app_router", "");
    }

    private static JsonObject frameOrBg(int resId, String name, int inUse, int type, int peer) {
        String url = store.base + "/files/portrait/bg" + resId + ".png";
        return Json.obj("res_id", resId, "in_use", inUse, "expire_text", "永久", "res_url", url, "res_name", name,
                "res_preview_url", url, "is_new", 0, "portrait", "", "type", type, "peer_uid", peer,
                "peer_gender", peer > 0 && store.users.containsKey(peer) ? store.user(peer).gender : 0);
    }

    static void register() {
        StandInServer.Route replyList = req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            JsonArray list = new JsonArray();
            List<JsonObject> mine = replies(me);
            synchronized (mine) {
                for (JsonObject r : mine) list.add(r.deepCopy());
            }
            return Json.ok(Json.obj("reply_list", list, "limit", REPLY_LIMIT, "valid_days", 0));
        };
        route("api/accompany_reply/list_v2", replyList);
        route("api/v2/message/reply_list", replyList);
        StandInServer.Route save = req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            boolean add = req.path.endsWith("add");
            JsonObject content = req.body.has("content") && req.body.get("content").isJsonObject()
                    ? req.body.getAsJsonObject("content") : new JsonObject();
            if (content.has("title") && content.get("title").getAsString().trim().isEmpty()
                    && (!content.has("url") || content.get("url").getAsString().isEmpty())) {
                return Json.fail(400, "内容不能为空");
            }
            List<JsonObject> mine = replies(me);
            synchronized (mine) {
                if (add) {
                    if (mine.size() >= REPLY_LIMIT) return Json.fail(1601, "最多添加" + REPLY_LIMIT + "条");
                    content.addProperty("status", 1);
                    content.addProperty("greet", 0);
                    mine.add(Json.obj("id", (int) store.nextId.incrementAndGet(), "uid", me, "type", req.integer("type", 0),
                            "content", content, "is_quick", false));
                    return Json.ok(new JsonObject());
                }
                int id = req.integer("id", 0);
                for (JsonObject r : mine) {
                    if (r.get("id").getAsInt() != id) continue;
                    JsonObject old = r.getAsJsonObject("content");
                    for (Map.Entry<String, JsonElement> e : content.entrySet()) {
                        if (!e.getKey().equals("greet") && !e.getKey().equals("status")) old.add(e.getKey(), e.getValue());
                    }
                    r.addProperty("type", req.integer("type", r.get("type").getAsInt()));
                    return Json.ok(new JsonObject());
                }
            }
            return Json.fail(404, "回复不存在");
        };
        route("api/accompany_reply/add", save);
        route("api/accompany_reply/update", save);
        route("api/accompany_reply/del", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int id = req.integer("id", 0);
            List<JsonObject> mine = replies(me);
            synchronized (mine) {
                if (!mine.removeIf(r -> r.get("id").getAsInt() == id)) return Json.fail(404, "回复不存在");
            }
            return Json.ok(new JsonObject());
        });
        // ids "4,7,9": those replies become the greeting ones, the others stop being greetings.
        route("api/accompany_reply/greet_set", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Set<Integer> ids = new java.util.HashSet<>();
            for (String s : req.str("ids", "").split(",")) {
                if (!s.trim().isEmpty()) ids.add(Integer.parseInt(s.trim()));
            }
            List<JsonObject> mine = replies(me);
            synchronized (mine) {
                for (JsonObject r : mine) {
                    r.getAsJsonObject("content").addProperty("greet", ids.contains(r.get("id").getAsInt()) ? 1 : 0);
                }
            }
            return Json.ok(new JsonObject());
        });

        route("api/user/mission/list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            JsonArray list = new JsonArray();
            for (int id = 1; id <= 3; id++) list.add(mission(u, id));
            JsonArray missions = new JsonArray();
            missions.add(Json.obj("list", list));
            return Json.ok(Json.obj("missions", missions));
        });
        // The first mission not yet done, for the tab's guide bar (none: data null).
        route("api/user/mission/guide", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            for (int id = 1; id <= 3; id++) {
                if (!missionDone(u, id)) return Json.ok(mission(u, id));
            }
            return Json.ok(com.google.gson.JsonNull.INSTANCE);
        });
        route("api/user/mission/achieve_notify", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int id = req.integer("mission_id", 0);
            if (id < 1 || id > 3) return Json.fail(400, "任务不存在");
            if (!missionDone(store.user(me), id)) return Json.fail(1701, "任务未完成");
            ACHIEVED.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).add(id);
            return Json.ok(new JsonObject());
        });
        route("api/user/mission/check_finish", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            for (int id = 1; id <= 3; id++) {
                if (missionDone(u, id)) ACHIEVED.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).add(id);
            }
            return Json.ok(Json.obj("finish", !u.securityTask));
        });

        // type 1: the free system backgrounds; type 2: the user's own (none can be had here). Paged after last_id.
        route("api/v2/message/bg_list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_uid", 0);
            int type = req.integer("type", 1);
            int last = req.integer("last_id", 0);
            int size = Math.max(1, req.integer("page_size", 10));
            int using = CHAT_BG.getOrDefault(me, java.util.Collections.emptyMap()).getOrDefault(peer, 0);
            JsonArray list = new JsonArray();
            boolean end = true;
            if (type == 1) {
                for (int i = 0; i < CHAT_BG_NAMES.length; i++) {
                    int resId = i + 1;
                    if (resId <= last) continue;
                    if (list.size() == size) {
                        end = false;
                        break;
                    }
                    list.add(frameOrBg(resId, CHAT_BG_NAMES[i], resId == using ? 1 : 0, type, peer));
                }
            }
            int lastId = list.size() == 0 ? last : list.get(list.size() - 1).getAsJsonObject().get("res_id").getAsInt();
            return Json.ok(Json.obj("last_id", lastId, "is_end", end ? 1 : 0, "page_size", size, "list", list));
        });
        // action 0 puts res_id in use for that peer, action 1 goes back to the default.
        route("api/v2/message/bg_list/set", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_uid", 0);
            int resId = req.integer("res_id", 0);
            Map<Integer, Integer> mine = CHAT_BG.computeIfAbsent(me, k -> new ConcurrentHashMap<>());
            if (req.integer("action", 0) == 1) {
                mine.remove(peer);
            } else {
                if (req.integer("type", 1) != 1 || resId < 1 || resId > CHAT_BG_NAMES.length) {
                    return Json.fail(1801, "背景不可用");
                }
                mine.put(peer, resId);
            }
            return Json.ok(new JsonObject());
        });
        route("api/user/headframe_list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int last = req.integer("last_id", 0);
            JsonArray list = new JsonArray();
            for (int resId = last + 1; resId <= HEAD_FRAME_NAMES.length; resId++) {
                list.add(frameOrBg(resId, HEAD_FRAME_NAMES[resId - 1], resId == HEAD_FRAME.getOrDefault(me, 0) ? 1 : 0, 0, 0));
            }
            return Json.ok(Json.obj("last_id", HEAD_FRAME_NAMES.length, "is_end", 1,
                    "page_size", req.integer("page_size", 50), "list", list));
        });
        route("api/user/headframe_list/set", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int resId = req.integer("res_id", 0);
            if (req.integer("action", 0) == 1) {
                HEAD_FRAME.remove(me);
                return Json.ok(new JsonObject());
            }
            if (resId < 1 || resId > HEAD_FRAME_NAMES.length) return Json.fail(1802, "未拥有该头像框");
            HEAD_FRAME.put(me, resId);
            return Json.ok(new JsonObject());
        });

        route("api/user/video/cover/add", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            String url = req.str("url", "");
            if (url.isEmpty()) return Json.fail(400, "视频地址为空");
            VIDEO_COVER.put(me, Json.obj("url", url, "cover", req.str("cover", ""), "status", 1));
            return Json.ok(new JsonObject());
        });
        route("api/user/video/cover", req -> {
            int me = req.caller();
            int target = req.integer("target_id", me);
            if (target == 0) return UserRoutes.needLogin();
            JsonObject v = VIDEO_COVER.get(target);
            return Json.ok(Json.obj("cover_info", v == null ? null : v.deepCopy()));
        });
        route("api/user/video/cover/del", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            if (req.integer("target_id", me) != me) return Json.fail(403, "只能删除自己的视频");
            VIDEO_COVER.remove(me);
            return Json.ok(new JsonObject());
        });
    }
}
