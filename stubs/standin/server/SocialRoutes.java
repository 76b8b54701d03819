/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): follow/unfollow, the following, fans and
 * mutual lists, relation and counts, new-fans count, visitors (who saw me), blacklist and stealth.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class SocialRoutes {
    private SocialRoutes() {
    }

    /** "mutual", "following" (I follow), "befollow" (follows me) or "null", as the beans compare them. */
    static String relationName(int me, int peer) {
        switch (store.relation(me, peer)) {
            case 3:
                return "mutual";
            case 1:
                return "following";
            case 2:
                return "befollow";
            default:
                return "null";
        }
    }

    static void visit(int visitor, int owner) {
        if (store.user(visitor).switches.getOrDefault("stealth_" + owner, 0) == 1) return;
        LinkedHashMap<Integer, Long> v = store.visitors.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        synchronized (v) {
            v.remove(visitor);
            v.put(visitor, store.now());
        }
    }

    static JsonObject friendUser(Store.User u) {
        return Json.obj("id", u.uid, "nick", u.nick, "portrait", u.portrait, "headframe_url", "", "headframe_dyurl", "",
                "gender", u.gender, "birth", u.birth, "description", u.description);
    }

    static void register() {
        route("api/user/relation/follow", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int id = req.integer("id", 0);
            if (id == me || !store.users.containsKey(id)) return Json.fail(1501, "不能关注该用户");
            if (store.user(id).blacklist.contains(me)) return Json.fail(1502, "对方已将你拉黑");
            if (store.followings(me).add(id)) {
                store.newFans.merge(id, 1, Integer::sum);
                store.notice(id, Json.obj("type", "follow", "uid", me, "time", store.now()));
            }
            return Json.ok(Json.obj("relation", relationName(me, id)));
        });
        route("api/user/relation/unfollow", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            store.followings(me).remove(req.integer("id", 0));
            return Json.ok(Json.obj("relation", relationName(me, req.integer("id", 0))));
        });
        StandInServer.Route list = req -> {
            int me = req.caller();
            int id = req.integer("id", me);
            if (id == 0) return UserRoutes.needLogin();
            List<Integer> ids;
            if (req.path.endsWith("followings")) {
                ids = new ArrayList<>(store.followings(id));
            } else if (req.path.endsWith("fans")) {
                ids = store.fans(id);
            } else {
                ids = new ArrayList<>();
                for (int f : store.followings(id)) if (store.isFollowing(f, id)) ids.add(f);
            }
            Collections.reverse(ids); // newest first
            int start = Math.max(0, req.integer("start", 0));
            int count = req.integer("count", 50);
            JsonArray users = new JsonArray();
            for (int i = start; i < Math.min(ids.size(), start + count); i++) {
                Store.User u = store.users.get(ids.get(i));
                if (u == null) continue;
                users.add(Json.obj("user", friendUser(u), "stat", store.now() - u.lastActive < 600 ? 1 : 0,
                        "relation", relationName(id, u.uid)));
            }
            return Json.obj("dm_error", 0, "error_msg", "", "total", ids.size(), "start", start + users.size(), "users", users);
        };
        route("api/user/relation/followings", list);
        route("api/user/relation/fans", list);
        route("api/user/relation/mutual", list);
        route("api/user/relation/relation", req -> Json.obj("dm_error", 0, "error_msg", "",
                "relation", relationName(req.caller(), req.integer("id", 0))));
        route("api/user/relation/numrelations", req -> {
            int id = req.integer("id", req.caller());
            int mutual = 0;
            for (int f : store.followings(id)) if (store.isFollowing(f, id)) mutual++;
            return Json.obj("dm_error", 0, "error_msg", "", "num_mutuals", mutual, "num_followers", store.fans(id).size(),
                    "num_followings", store.followings(id).size());
        });
        route("api/user/relation/new_fansnum", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return Json.ok(Json.obj("count", store.newFans.getOrDefault(me, 0)));
        });
        route("api/user/relation/reset_newfansnum", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            store.newFans.remove(me);
            return Json.ok(JsonNull.INSTANCE);
        });

        // Visitors: recorded by api/user/info when another user opens a profile.
        route("api/user/visitor/num", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            LinkedHashMap<Integer, Long> v = store.visitors.getOrDefault(me, new LinkedHashMap<>());
            JsonObject last = null;
            synchronized (v) {
                for (Map.Entry<Integer, Long> e : v.entrySet()) {
                    last = Json.obj("desc", store.user(e.getKey()).nick + " 看过你", "time", e.getValue().intValue());
                }
            }
            return Json.ok(Json.obj("num", v.size(), "last_visitor", last));
        });
        route("api/user/visitor/list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            List<Map.Entry<Integer, Long>> entries = new ArrayList<>();
            LinkedHashMap<Integer, Long> v = store.visitors.getOrDefault(me, new LinkedHashMap<>());
            synchronized (v) {
                entries.addAll(v.entrySet());
            }
            Collections.reverse(entries);
            int page = Math.max(0, req.integer("page", 0));
            int count = req.integer("count", 20);
            int from = page * count;
            JsonArray users = new JsonArray();
            for (int i = from; i < Math.min(entries.size(), from + count); i++) {
                Store.User u = store.user(entries.get(i).getKey());
                users.add(Json.obj("uid", u.uid, "portrait", u.portrait, "headframe_url", "", "headframe_dyurl", "",
                        "nick", u.nick, "slogan", u.description, "certification", u.authentication, "gender", u.gender,
                        "age", u.age(), "time", entries.get(i).getValue(), "alias", store.user(me).aliases.getOrDefault(u.uid, "")));
            }
            return Json.ok(Json.obj("users", users, "total", entries.size(), "limit_num", 30));
        });

        // Blacklist.
        route("api/user/black", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            for (int id : ids(req.body.get("id"))) {
                if (id == me || !store.users.containsKey(id)) continue;
                store.user(me).blacklist.add(id);
                store.followings(me).remove(id);
                store.followings(id).remove(me);
            }
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/user/delblack", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            for (int id : ids(req.body.get("id"))) store.user(me).blacklist.remove(id);
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/user/blacklist", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            List<Integer> ids = new ArrayList<>(store.user(me).blacklist);
            int start = Math.max(0, req.integer("start", 0));
            int count = req.integer("count", 21);
            JsonArray users = new JsonArray();
            for (int i = start; i < Math.min(ids.size(), start + count); i++) {
                Store.User u = store.user(ids.get(i));
                users.add(Json.obj("id", u.uid, "nick", u.nick, "portrait", u.portrait));
            }
            return Json.ok(Json.obj("user", users));
        });
        route("api/user/blackstat", req -> {
            int me = req.caller();
            JsonArray out = new JsonArray();
            for (int id : ids(req.body.get("ids"))) {
                // the app's BlackStat wire values
                out.add(Json.obj("stat", me > 0 && store.user(me).blacklist.contains(id) ? "blacklist" : "normal"));
            }
            return Json.ok(Json.obj("user", out));
        });
        // Stealth (hide my visits from a peer): stored as a switch "stealth_<peer>".
        route("api/user/stealth/status", req -> {
            int me = req.caller();
            JsonArray out = new JsonArray();
            for (int id : ids(req.body.get("peer_uids"))) {
                out.add(Json.obj("uid", id, "status", me > 0 ? store.user(me).switches.getOrDefault("stealth_" + id, 0) : 0));
            }
            return Json.ok(out);
        });
        route("api/user/stealth/set", req -> stealth(req, 1));
        route("api/user/stealth/cancel", req -> stealth(req, 0));
    }

    private static JsonObject stealth(StandInServer.Req req, int on) {
        int me = req.caller();
        if (me == 0) return UserRoutes.needLogin();
        store.user(me).switches.put("stealth_" + req.integer("peer_uid", 0), on);
        return Json.ok(JsonNull.INSTANCE);
    }

    static List<Integer> ids(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        else out.add(e.getAsInt());
        return out;
    }
}
