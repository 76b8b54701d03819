/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): user info and profile (completion, update,
 * photos, remark names, settings switches) and the home lists (recommend, same city, new users) with paging.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class UserRoutes {
    /** The picker fields of the app's profile edit page and the options the stand-in offers. */
    static final Map<String, String[]> PROFILE_PICKERS = new java.util.LinkedHashMap<>();
    static {
        PROFILE_PICKERS.put("marital", new String[]{"单身", "恋爱中", "已婚", "离异"});
        PROFILE_PICKERS.put("height", new String[]{"150", "155", "160", "165", "170", "175", "180", "185", "190"});
        PROFILE_PICKERS.put("weight", new String[]{"40", "45", "50", "55", "60", "65", "70", "75", "80", "90"});
        PROFILE_PICKERS.put("job", new String[]{"学生", "白领", "教师", "医生", "自由职业", "程序员"});
        PROFILE_PICKERS.put("date", new String[]{"接受", "看情况", "不接受"});
        PROFILE_PICKERS.put("living", new String[]{"独居", "与父母同住", "与朋友合租"});
        PROFILE_PICKERS.put("live_together", new String[]{"接受", "看情况", "不接受"});
        PROFILE_PICKERS.put("house", new String[]{"已购房", "未购房"});
        PROFILE_PICKERS.put("car", new String[]{"已购车", "未购车"});
        PROFILE_PICKERS.put("hometown", new String[]{"北京&北京", "上海&上海", "广东&广州", "广东&深圳", "浙江&杭州", "四川&成都"});
    }

    private UserRoutes() {
    }

    static JsonObject needLogin() {
        return Json.fail(604, "登录已过期，请重新登录");
    }

    /** {"dm_error":0,"error_msg":"","user":{...}} (UserDataBean / ApiUserInfoResponse). */
    static JsonObject userEnvelope(Store.User u, int viewer) {
        return Json.obj("dm_error", 0, "error_msg", "", "user", store.userJson(u, viewer));
    }

    static JsonObject recommendItem(Store.User u, int viewer) {
        JsonArray photos = new JsonArray();
        for (int i = 0; i < u.photos.size(); i++) photos.add(photo(u.photos.get(i), i));
        return Json.obj("id", u.uid, "has_greet", MessageRoutes.hasGreeted(viewer, u.uid) ? 1 : 0, "nick", u.nick,
                "alias", viewer > 0 ? store.user(viewer).aliases.getOrDefault(u.uid, "") : "", "gender", u.gender,
                "portrait", u.portrait, "description", u.description, "birth", u.birth, "location", u.city,
                "job", u.job, "authentication", u.authentication, "real_name_status", u.realName,
                "is_online", store.now() - u.lastActive < 600 ? 1 : 0, "photo_info", photos, "video_url", "", "age", u.age());
    }

    static JsonObject photo(String url, int pos) {
        return Json.obj("url", url, "state", 1, "pos", pos, "key", url.substring(url.lastIndexOf('/') + 1));
    }

    /** The age ranges of the recommend filter. */
    static final int[][] AGES = {{18, 25}, {26, 30}, {31, 99}};

    /** The cities the users live in, sorted: the recommend filter's city entries. */
    static List<String> cities() {
        java.util.Set<String> seen = new java.util.TreeSet<>();
        for (Store.User u : store.users.values()) if (!u.city.isEmpty()) seen.add(u.city);
        return new ArrayList<>(seen);
    }

    /** Users the caller may see in lists: others, not blacklisted either way. */
    static List<Store.User> others(int me) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u.uid == me || u.gender < 0 || u.status == 1) continue;
            if (me > 0 && (store.user(me).blacklist.contains(u.uid) || u.blacklist.contains(me))) continue;
            out.add(u);
        }
        out.sort(Comparator.comparingLong((Store.User u) -> -u.lastActive).thenComparingInt(u -> u.uid));
        return out;
    }

    /** {"users":[...],"next_start":n} paged by start/page_size; next_start -1 at the end. */
    static JsonObject page(List<Store.User> list, StandInServer.Req req, int viewer) {
        int start = Math.max(0, req.integer("start", 0));
        int size = req.integer("page_size", req.integer("count", 20));
        JsonArray users = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + size); i++) users.add(recommendItem(list.get(i), viewer));
        int next = start + size < list.size() ? start + size : -1;
        return Json.obj("users", users, "next_start", next, "total", list.size());
    }

    static void register() {
        route("api/user/info", req -> {
            int id = req.integer("id", req.caller());
            Store.User u = store.users.get(id);
            if (u == null) return Json.fail(1101, "用户不存在");
            int me = req.caller();
            if (me > 0 && me != id) SocialRoutes.visit(me, id);
            return userEnvelope(u, me);
        });
        route("api/user/infos", req -> {
            int me = req.caller();
            JsonArray users = new JsonArray();
            JsonElement ids = req.body.has("ids") ? req.body.get("ids") : req.body.get("uids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    Store.User u = store.users.get(e.getAsInt());
                    if (u != null) users.add(store.userJson(u, me));
                }
            }
            return Json.obj("dm_error", 0, "error_msg", "", "users", users);
        });
        route("api/user/info/aggregation", req -> {
            int me = req.caller();
            Store.User u = store.users.get(req.integer("peer_uid", me));
            if (u == null) return Json.fail(1101, "用户不存在");
            return Json.ok(Json.obj("user", store.userJson(u, me), "relation", SocialRoutes.relationName(me, u.uid),
                    "num_followers", store.fans(u.uid).size(), "num_followings", store.followings(u.uid).size()));
        });
        route("api/user/info/status", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            Store.User u = store.user(me);
            // certification_status is the step the user still has to take (0 none, 1 bind a phone, 2 the web
            // certification), not the face-verification state: a user with a bound phone has none left.
            int step = u.phone.isEmpty() ? 1 : 0;
            return Json.ok(Json.obj("certification_status", step, "required_complete", u.infoComplete,
                    "all_complete", u.infoComplete && !u.description.isEmpty(), "failure_reason", ""));
        });
        route("api/user/default_profile", req -> {
            int me = req.caller();
            String nick = me > 0 ? store.user(me).nick : "";
            return Json.ok(Json.obj("birth", defaultBirth(), "portrait", "", "nick", nick, "default_birth", defaultBirth()));
        });
        route("api/user/default_adult_birth", req -> Json.ok(Json.obj("adult_birth", defaultBirth())));
        route("api/user/nick_check", req -> {
            String nick = req.str("content", "").trim();
            if (nick.isEmpty() || nick.length() > 12) return Json.fail(1201, "昵称需为1-12个字");
            int me = req.caller();
            for (Store.User u : store.users.values()) {
                if (u.uid != me && u.nick.equals(nick)) return Json.fail(1202, "昵称已被使用");
            }
            return Json.ok(JsonNull.INSTANCE);
        });
        StandInServer.Route update = req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            Store.User u = store.user(me);
            String nick = req.str("nick");
            if (nick != null && !nick.isEmpty()) u.nick = nick;
            String portrait = req.str("portrait");
            if (portrait != null && !portrait.isEmpty()) {
                u.portrait = portrait;
                if (u.photos.isEmpty()) u.photos.add(portrait);
                else u.photos.set(0, portrait);
            }
            String birth = req.str("birth");
            if (birth != null && !birth.isEmpty()) u.birth = birth;
            String gender = req.str("gender");
            if (gender != null && !gender.isEmpty()) {
                int g = (int) Double.parseDouble(gender);
                if (u.gender >= 0 && g != u.gender) return Json.fail(1203, "性别不可修改");
                u.gender = g;
            }
            for (String k : new String[]{"location", "city", "hometown"}) {
                String v = req.str(k);
                if (v != null && !v.isEmpty()) u.city = v;
            }
            String desc = req.str("description");
            if (desc != null) u.description = desc;
            for (String k : new String[]{"job", "height", "incoming"}) {
                String v = req.str(k);
                if (v == null) continue;
                if (k.equals("job")) u.job = v;
                else if (k.equals("height")) u.height = v;
                else u.incoming = v;
            }
            for (String k : PROFILE_PICKERS.keySet()) {
                String v = req.str(k);
                if (v != null && !k.equals("job") && !k.equals("height")) u.profileExtra.put(k, v);
            }
            // The tag pages send the user's own tags as "tags" and the partner-preference tags as "love_tags".
            for (String k : new String[]{"tags", "love_tags"}) {
                JsonElement tags = req.body.get(k);
                if (tags == null || !tags.isJsonArray()) continue;
                List<String> to = k.equals("tags") ? u.hobby : u.selectRule;
                to.clear();
                for (JsonElement e : tags.getAsJsonArray()) to.add(e.getAsString());
            }
            u.infoComplete = u.gender >= 0 && !u.birth.isEmpty() && !u.nick.isEmpty();
            return userEnvelope(u, me);
        };
        route("api/user/update_info", update);
        route("api/user/update_profile", update);
        route("api/user/update_portrait_precheck", req -> Json.ok(JsonNull.INSTANCE));
        route("api/user/info/setting", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            // Per picker field of the profile edit page: {"list": options, "default": index}.
            JsonObject data = new JsonObject();
            for (Map.Entry<String, String[]> e : PROFILE_PICKERS.entrySet()) {
                JsonArray list = new JsonArray();
                for (String s : e.getValue()) list.add(s);
                data.add(e.getKey(), Json.obj("list", list, "default", 0));
            }
            return Json.obj("dm_error", 0, "error_msg", "", "data", data);
        });
        route("api/user/info/tag_template", req -> {
            JsonArray a = new JsonArray();
            // tag_type 0: the partner-preference tags; 1: the user's own tags (as UserHobbyEditVM's type).
            String[] tags = req.integer("tag_type", 0) == 0
                    ? new String[]{"学生", "白领", "教师", "医生", "自由职业", "程序员"}
                    : new String[]{"旅行", "美食", "电影", "音乐", "健身", "摄影", "阅读", "游戏"};
            for (String t : tags) a.add(t);
            return Json.ok(a);
        });
        route("api/user/alias/set", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            int tid = req.integer("tid", 0);
            if (!store.users.containsKey(tid)) return Json.fail(1101, "用户不存在");
            String alias = req.str("alias", "");
            if (alias.isEmpty()) store.user(me).aliases.remove(tid);
            else store.user(me).aliases.put(tid, alias);
            return Json.ok(JsonNull.INSTANCE);
        });

        // Album.
        route("api/user/get_photo", req -> {
            Store.User u = store.users.get(req.integer("id", req.caller()));
            if (u == null) return Json.fail(1101, "用户不存在");
            JsonArray photos = new JsonArray();
            for (int i = 0; i < u.photos.size(); i++) photos.add(photo(u.photos.get(i), i));
            return Json.ok(Json.obj("photos", photos));
        });
        route("api/user/add_photo", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            JsonElement urls = req.body.get("url");
            if (urls != null && urls.isJsonArray()) {
                for (JsonElement e : urls.getAsJsonArray()) store.user(me).photos.add(e.getAsString());
            }
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/user/del_photo", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            List<String> photos = store.user(me).photos;
            int pos = req.integer("pos", -1);
            if (pos < 0 || pos >= photos.size()) return Json.fail(1301, "照片不存在");
            photos.remove(pos);
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/user/update_photo_pos", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            List<String> photos = store.user(me).photos;
            JsonElement keys = req.body.get("key");
            if (keys != null && keys.isJsonArray()) {
                List<String> sorted = new ArrayList<>();
                for (JsonElement e : keys.getAsJsonArray()) {
                    for (String p : photos) if (p.endsWith("/" + e.getAsString()) || p.equals(e.getAsString())) sorted.add(p);
                }
                if (sorted.size() == photos.size()) {
                    photos.clear();
                    photos.addAll(sorted);
                }
            }
            return Json.ok(JsonNull.INSTANCE);
        });

        // Real-person verification: a submitted photo is reviewed at once against nothing; it stays "reviewing" (1).
        route("api/user/authentication", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            store.user(me).authentication = 1;
            store.user(me).authPhoto = req.str("authentication_photo", "");
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/user/authentication/status", req -> {
            Store.User u = store.users.get(req.integer("id", req.caller()));
            if (u == null) return Json.fail(1101, "用户不存在");
            return Json.ok(Json.obj("status", u.authentication, "authentication_photo", u.authPhoto, "reason", ""));
        });
        route("api/cert/notify", req -> Json.ok(Json.obj("biz_no", "", "passed", "false", "failed_reason", "")));

        // Settings switches: stored per user, read back by status and /api/user/config.
        route("api/user/switch/set", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            String key = req.str("switch_key");
            if (key == null || key.isEmpty()) return Json.fail(1401, "参数错误");
            store.user(me).switches.put(key, req.integer("status", 0));
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/user/switch/status", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            Map<String, Integer> s = store.user(me).switches;
            return Json.ok(Json.obj("status", Json.obj("greet_recommend", s.getOrDefault("greet_recommend", 1),
                    "hidden_tycoon", s.getOrDefault("hidden_tycoon", 0))));
        });

        // Home lists.
        StandInServer.Route recommend = req -> {
            int me = req.caller();
            int gender = req.integer("gender", -1);
            if (me > 0 && store.user(me).gender >= 0) gender = 1 - store.user(me).gender;
            List<Store.User> list = new ArrayList<>();
            List<String> names = cities();
            List<String> wantCities = new ArrayList<>();
            List<int[]> wantAges = new ArrayList<>();
            for (String id : req.str("filter", "").split(",")) {
                int n = id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : 0;
                if (n > 100 && n - 101 < names.size()) wantCities.add(names.get(n - 101));
                if (n > 200 && n - 201 < AGES.length) wantAges.add(AGES[n - 201]);
            }
            for (Store.User u : others(me)) {
                if (gender >= 0 && u.gender != gender) continue;
                if (!wantCities.isEmpty() && !wantCities.contains(u.city)) continue;
                if (!wantAges.isEmpty() && wantAges.stream().noneMatch(a -> u.age() >= a[0] && u.age() <= a[1])) continue;
                list.add(u);
            }
            return Json.ok(page(list, req, me));
        };
        route("api/v3/user/recommend", recommend);
        route("api/visitor/recommend", recommend);
        route("api/new_user/recommend", req -> {
            int me = req.caller();
            List<Store.User> list = others(me);
            list.sort(Comparator.comparingLong((Store.User u) -> -u.registerTime).thenComparingInt(u -> -u.uid));
            return Json.ok(page(list, req, me));
        });
        route("api/user/recommend/local", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            String city = store.user(me).city;
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : others(me)) if (!city.isEmpty() && city.equals(u.city)) list.add(u);
            return Json.ok(page(list, req, me));
        });
        // The filter groups ApiUserRecFilterOption reads: the cities the users live in (ids 101..) and age ranges
        // (ids 201..); each group's "不限" entry (100, 200) selects nothing. The recommend list applies the ids.
        route("api/v3/user/recommend_filter_option", req -> {
            JsonArray cities = new JsonArray();
            cities.add(Json.obj("id", 100, "desc", "不限"));
            List<String> names = cities();
            for (int i = 0; i < names.size(); i++) cities.add(Json.obj("id", 101 + i, "desc", names.get(i)));
            JsonArray ages = new JsonArray();
            ages.add(Json.obj("id", 200, "desc", "不限"));
            for (int i = 0; i < AGES.length; i++) ages.add(Json.obj("id", 201 + i, "desc", AGES[i][0] + "-" + AGES[i][1]));
            JsonArray options = new JsonArray();
            options.add(Json.obj("type", 1, "can_multi_select", true, "desc", "城市", "filters", cities));
            options.add(Json.obj("type", 2, "can_multi_select", false, "desc", "年龄", "filters", ages));
            return Json.ok(Json.obj("is_valid", true, "options", options));
        });
        route("api/user/online", req -> {
            Store.User u = store.users.get(req.integer("id", 0));
            if (u == null) return Json.fail(1101, "用户不存在");
            boolean on = store.now() - u.lastActive < 600;
            return Json.ok(Json.obj("online", on ? 1 : 0, "msg", on ? "在线" : ""));
        });
        route("api/user/onlines", req -> {
            // stealth_status: whether the caller hides from that user (api/user/stealth/set).
            int me = req.caller();
            JsonArray out = new JsonArray();
            JsonElement uids = req.body.get("uids");
            if (uids != null && uids.isJsonArray()) {
                for (JsonElement e : uids.getAsJsonArray()) {
                    Store.User u = store.users.get(e.getAsInt());
                    if (u == null) continue;
                    boolean on = store.now() - u.lastActive < 600;
                    out.add(Json.obj("uid", u.uid, "online", on ? 1 : 0, "stealth_status",
                            me > 0 ? store.user(me).switches.getOrDefault("stealth_" + u.uid, 0) : 0, "msg", on ? "在线" : ""));
                }
            }
            return Json.ok(Json.obj("onlines", out));
        });
        route("api/user/online_users", req -> {
            int me = req.caller();
            // The app reads "items" (each with the caller's intimacy, which sorts it into the
            // intimacy or online tab) and the server "time" in seconds, stored with each entry.
            JsonArray items = new JsonArray();
            for (Store.User u : others(me)) {
                if (store.now() - u.lastActive < 600) {
                    JsonObject item = recommendItem(u, me);
                    item.addProperty("intimacy", me > 0 ? ExtraRoutes.intimacy(me, u.uid) : 0);
                    items.add(item);
                }
            }
            return Json.ok(Json.obj("items", items, "time", store.now()));
        });
        route("api/user/like", req -> {
            int me = req.caller();
            if (me == 0) return needLogin();
            int peer = req.integer("peer_uid", 0);
            if (!store.users.containsKey(peer)) return Json.fail(1101, "用户不存在");
            store.notice(peer, Json.obj("type", "like_user", "uid", me, "time", store.now()));
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/user/likenum", req -> {
            int author = req.integer("author_uid", req.caller());
            int n = 0;
            synchronized (store.moments) {
                for (Store.Moment m : store.moments) if (m.uid == author && !m.deleted) n += m.likes.size();
            }
            return Json.ok(Json.obj("user_like_total_num", n));
        });
    }

    static String defaultBirth() {
        return (Calendar.getInstance().get(Calendar.YEAR) - 22) + "-01-01";
    }
}
