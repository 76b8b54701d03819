/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): moments (timeline). Post, a user's feed,
 * the followed users' feed, the recommended feed (per-user cursor), detail, like/unlike, delete, report, like
 * notices and their unread count.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

/**
 * Registers handlers for moment (timeline post) routes on the shared store and builds their JSON
 * replies through postJson, timelinePost and postList. Feeds come from newestFirst, which walks
 * store.moments from the end while skipping deleted posts, and the followed and recommended feeds
 * also drop posts hidden by either user's blacklist. The user and followed feeds page by create
 * time, keeping only posts strictly older than the given cursor, while recommend pages by a
 * per-user offset that restarts at zero when loading_type is 0. Loading the followed feed stores a
 * timestamp that new_follow_post compares against. Loading the notice list stores the number of
 * like notices, which unreadcount subtracts from the current number.
 */
final class MomentRoutes {
    /** uid -> how many recommended posts the user has been shown since the last refresh. */
    private static final Map<Integer, Integer> RECOMMEND_CURSOR = new ConcurrentHashMap<>();
    /** uid -> notices already read (count). */
    private static final Map<Integer, Integer> NOTICES_READ = new ConcurrentHashMap<>();
    /** uid -> time the user last loaded the followed feed. */
    private static final Map<Integer, Long> FOLLOW_SEEN = new ConcurrentHashMap<>();

    private MomentRoutes() {
    }

    /** TimelinePostBean. */
    static JsonObject postJson(Store.Moment m, int viewer) {
        JsonArray images = new JsonArray();
        for (String u : m.images) images.add(Json.obj("url", u));
        int type = m.video.isEmpty() ? 0 : 1; // MediaType IMAGE=0, VIDEO=1
        Store.User author = store.user(m.uid);
        return Json.obj("post_id", String.valueOf(m.id),
                "content", Json.obj("images", images, "video", Json.obj("cover", m.videoCover, "url", m.video), "type", type, "text", m.content),
                "uid", m.uid, "create_time", m.time, "comment_num", 0, "like_num", m.likes.size(),
                "like_status", m.likes.contains(viewer) ? 1 : 0, "is_delete", m.deleted ? 1 : 0, "visit_count", 0,
                "city", author.city, "location", author.city, "review_status", 1);
    }

    /** TimelinePost: {"post":..., "user_info":..., "has_greet":n}. */
    static JsonObject timelinePost(Store.Moment m, int viewer) {
        return Json.obj("post", postJson(m, viewer), "user_info", store.userJson(store.user(m.uid), viewer),
                "has_greet", MessageRoutes.hasGreeted(viewer, m.uid) ? 1 : 0);
    }

    static Store.Moment find(String id) {
        synchronized (store.moments) {
            for (Store.Moment m : store.moments) if (String.valueOf(m.id).equals(id) && !m.deleted) return m;
        }
        return null;
    }

    /** Moments newest first, filtered. */
    static List<Store.Moment> newestFirst(java.util.function.Predicate<Store.Moment> keep) {
        List<Store.Moment> out = new ArrayList<>();
        synchronized (store.moments) {
            for (int i = store.moments.size() - 1; i >= 0; i--) {
                Store.Moment m = store.moments.get(i);
                if (!m.deleted && keep.test(m)) out.add(m);
            }
        }
        return out;
    }

    static JsonObject postList(List<Store.Moment> page, int viewer, long nextVersion, boolean hasMore, int all) {
        JsonArray list = new JsonArray();
        for (Store.Moment m : page) list.add(timelinePost(m, viewer));
        return Json.ok(Json.obj("list", list, "next_version_id", nextVersion, "has_more", hasMore ? 1 : 0, "all_post_count", all));
    }

    static boolean visible(int viewer, Store.Moment m) {
        Store.User a = store.user(m.uid);
        return viewer == 0 || !(a.blacklist.contains(viewer) || store.user(viewer).blacklist.contains(m.uid));
    }

    static void register() {
        route("api/post/create", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            String text = req.str("text", "").trim();
            Store.Moment m = new Store.Moment();
            JsonElement images = req.body.get("images");
            if (images != null && images.isJsonArray()) {
                for (JsonElement e : images.getAsJsonArray()) {
                    String url = e.isJsonObject() ? e.getAsJsonObject().get("url").getAsString() : e.getAsString();
                    if (!url.isEmpty()) m.images.add(url);
                }
            }
            JsonElement video = req.body.get("video");
            if (video != null && video.isJsonObject()) {
                JsonObject v = video.getAsJsonObject();
                m.video = v.has("url") ? v.get("url").getAsString() : "";
                m.videoCover = v.has("cover") ? v.get("cover").getAsString() : "";
            }
            if (text.isEmpty() && m.images.isEmpty() && m.video.isEmpty()) return Json.fail(1601, "内容不能为空");
            if (m.images.size() > 9) return Json.fail(1602, "最多9张图片");
            m.id = store.nextId.incrementAndGet();
            m.uid = me;
            m.content = text;
            m.time = System.currentTimeMillis();
            synchronized (store.moments) {
                store.moments.add(m);
            }
            StandInServer.log("moment " + m.id + " by " + me + ": " + text);
            return Json.ok(postJson(m, me));
        });
        route("api/post/feed/list", req -> {
            int me = req.caller();
            int peer = req.integer("peer_id", me);
            long before = Long.parseLong(req.str("last_feed_create_time", "0"));
            int count = req.integer("count", 10);
            List<Store.Moment> all = newestFirst(m -> m.uid == peer);
            List<Store.Moment> page = new ArrayList<>();
            for (Store.Moment m : all) {
                if (before > 0 && m.time >= before) continue;
                if (page.size() < count) page.add(m);
            }
            boolean more = !page.isEmpty() && all.indexOf(page.get(page.size() - 1)) < all.size() - 1;
            long next = page.isEmpty() ? before : page.get(page.size() - 1).time;
            return postList(page, me, next, more, all.size());
        });
        route("api/post/followers_feed", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            long before = Long.parseLong(req.str("version_id", "0"));
            List<Store.Moment> all = newestFirst(m -> store.isFollowing(me, m.uid) && visible(me, m));
            List<Store.Moment> page = new ArrayList<>();
            for (Store.Moment m : all) {
                if (before > 0 && m.time >= before) continue;
                if (page.size() < 10) page.add(m);
            }
            FOLLOW_SEEN.put(me, System.currentTimeMillis());
            boolean more = !page.isEmpty() && all.indexOf(page.get(page.size() - 1)) < all.size() - 1;
            long next = page.isEmpty() ? before : page.get(page.size() - 1).time;
            return postList(page, me, next, more, all.size());
        });
        route("api/post/recommend", req -> {
            int me = req.caller();
            List<Store.Moment> all = newestFirst(m -> visible(me, m));
            int from = req.integer("loading_type", 0) == 0 ? 0 : RECOMMEND_CURSOR.getOrDefault(me, 0);
            int to = Math.min(all.size(), from + 10);
            RECOMMEND_CURSOR.put(me, to);
            List<Store.Moment> page = from < to ? all.subList(from, to) : new ArrayList<>();
            return postList(page, me, to, to < all.size(), all.size());
        });
        route("api/post/new_follow_post", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            long seen = FOLLOW_SEEN.getOrDefault(me, 0L);
            boolean has = !newestFirst(m -> store.isFollowing(me, m.uid) && m.time > seen).isEmpty();
            return Json.ok(Json.obj("has", has ? 1 : 0));
        });
        route("api/post/detail", req -> {
            Store.Moment m = find(req.str("post_id", ""));
            if (m == null) return Json.fail(1603, "动态已删除");
            return Json.ok(timelinePost(m, req.caller()));
        });
        route("api/post/like", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.Moment m = find(req.str("post_id", ""));
            if (m == null) return Json.fail(1603, "动态已删除");
            boolean added;
            synchronized (m.likes) {
                added = m.likes.add(me);
            }
            if (added && m.uid != me) {
                store.notice(m.uid, Json.obj("type", "post_like", "uid", me, "post_id", String.valueOf(m.id), "time", store.now()));
            }
            return Json.ok(Json.obj("like_num", m.likes.size()));
        });
        route("api/post/unlike", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.Moment m = find(req.str("post_id", ""));
            if (m == null) return Json.fail(1603, "动态已删除");
            synchronized (m.likes) {
                m.likes.remove(me);
            }
            return Json.ok(Json.obj("like_num", m.likes.size()));
        });
        route("api/post/del", req -> {
            int me = req.caller();
            Store.Moment m = find(req.str("post_id", ""));
            if (m == null) return Json.fail(1603, "动态已删除");
            if (m.uid != me) return Json.fail(1604, "只能删除自己的动态");
            m.deleted = true;
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/post/report", req -> {
            Store.Moment m = find(req.str("post_id", ""));
            if (m == null) return Json.fail(1603, "动态已删除");
            StandInServer.log("moment " + m.id + " reported by " + req.caller());
            return Json.ok(JsonNull.INSTANCE);
        });
        // Like notices of my moments, newest first, paged by seq_id (index into the list).
        route("api/post/notice/list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            List<JsonObject> likes = likeNotices(me);
            NOTICES_READ.put(me, likes.size());
            int from = Math.max(0, req.integer("seq_id", 0));
            JsonArray msgs = new JsonArray();
            for (int i = from; i < Math.min(likes.size(), from + 20); i++) {
                JsonObject n = likes.get(likes.size() - 1 - i);
                Store.Moment m = find(n.get("post_id").getAsString());
                Store.User u = store.users.get(n.get("uid").getAsInt());
                if (m == null || u == null) continue;
                msgs.add(Json.obj("type", 0, "post_detail", timelinePost(m, me), "current_comment", null,
                        "notify_id", i + 1, "create_time", n.get("time").getAsLong(), "user_info", store.userJson(u, me)));
            }
            int next = Math.min(likes.size(), from + 20);
            return Json.ok(Json.obj("msgs", msgs, "next_seq_id", next, "has_more", next < likes.size() ? 1 : 0));
        });
        route("api/post/notice/unreadcount", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int n = Math.max(0, likeNotices(me).size() - NOTICES_READ.getOrDefault(me, 0));
            return Json.ok(Json.obj("count", n, "unread_count", n, "num", n));
        });
    }

    static List<JsonObject> likeNotices(int uid) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = store.notices.get(uid);
        if (all == null) return out;
        synchronized (all) {
            for (JsonObject n : all) if ("post_like".equals(n.get("type").getAsString())) out.add(n);
        }
        return out;
    }
}
