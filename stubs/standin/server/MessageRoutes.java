/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): private messages. Send (a sent message
 * reaches the peer's conversation list and fetch), conversation list (incremental by version_id), fetch
 * (forword/backword/background), unread/read, delete, stick; the paid-chat gate: free message quota, the pay_mark
 * dialog check, and the per-message price charged from the sender's coins (refused with 1024 when short).
 * Rule (in force for every caller): a male user writing to a female user who has never written to him pays
 * MSG_PRICE coins a message once his free quota is spent.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class MessageRoutes {
    static final int MSG_PRICE = 10;
    /** uid -> peers for which the user confirmed paying (pay_mark set), per scene. */
    private static final Map<String, Boolean> PAY_MARKS = new ConcurrentHashMap<>();

    private MessageRoutes() {
    }

    static boolean hasGreeted(int from, int to) {
        if (from == 0) return false;
        synchronized (store.messages) {
            for (Store.Msg m : store.messages) if (m.from == from && m.to == to) return true;
        }
        return false;
    }

    /** Whether a message from -> to is charged. */
    static boolean isPaidChat(int from, int to) {
        Store.User a = store.user(from), b = store.user(to);
        return a.gender == 1 && b.gender == 0 && !hasGreeted(to, from);
    }

    /** MessageBean as the viewer sees it. */
    static JsonObject msgJson(Store.Msg m, int viewer) {
        int peer = m.from == viewer ? m.to : m.from;
        return Json.obj("owner_id", m.from, "receive_id", m.to, "peer_id", peer, "msgid", m.id, "type", m.type,
                "is_sender", m.from == viewer ? 1 : 0, "content", m.extra, "create_time", m.time, "update_time", m.time,
                "delete_flag", 0, "finan_flag", m.paid ? 1 : 0, "version_id", m.id, "sort_key", m.id,
                "has_read", m.read ? 1 : 0);
    }

    /** Conversations of uid, keyed by peer, each with its messages in order. */
    static Map<Integer, List<Store.Msg>> conversations(int uid) {
        Map<Integer, List<Store.Msg>> out = new LinkedHashMap<>();
        Map<Integer, Long> deleted = store.deletedSessions.getOrDefault(uid, new ConcurrentHashMap<>());
        synchronized (store.messages) {
            for (Store.Msg m : store.messages) {
                if (m.from != uid && m.to != uid) continue;
                int peer = m.from == uid ? m.to : m.from;
                if (deleted.containsKey(peer) && m.id <= deleted.get(peer)) continue;
                out.computeIfAbsent(peer, k -> new ArrayList<>()).add(m);
            }
        }
        return out;
    }

    static JsonObject conversationJson(int me, int peer, List<Store.Msg> msgs) {
        Store.Msg last = msgs.get(msgs.size() - 1);
        int unread = 0;
        boolean replied = false;
        for (Store.Msg m : msgs) {
            if (m.to == me && !m.read) unread++;
            if (m.from == me) replied = true;
        }
        Set<Integer> stick = store.sticky.get(me);
        return Json.obj("peer_id", peer, "last_msg_id", last.id, "unread_count", unread, "version_id", last.id,
                "update_time", last.time, "sort_key", last.id, "last_msg", msgJson(last, me), "contact_type", 0,
                "del_status", 0, "contact_user", store.userJson(store.user(peer), me),
                "stick", stick != null && stick.contains(peer) ? 1 : 0, "peer_ack", replied ? 1 : 0, "label", 0, "label_expire", 0);
    }

    static JsonObject listResponse(int me, long after, boolean stickOnly) {
        JsonArray chats = new JsonArray();
        long next = after;
        Set<Integer> stick = store.sticky.getOrDefault(me, java.util.Collections.emptySet());
        for (Map.Entry<Integer, List<Store.Msg>> e : conversations(me).entrySet()) {
            List<Store.Msg> msgs = e.getValue();
            long version = msgs.get(msgs.size() - 1).id;
            if (stickOnly && !stick.contains(e.getKey())) continue;
            if (!stickOnly && version <= after) continue;
            chats.add(conversationJson(me, e.getKey(), msgs));
            next = Math.max(next, version);
        }
        return Json.obj("dm_error", 0, "error_msg", "", "next_version_id", next, "has_more", 0, "chats", chats);
    }

    static void register() {
        route("api/v2/message/send", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", 0);
            if (peer == me || !store.users.containsKey(peer)) return Json.fail(1701, "用户不存在");
            Store.User sender = store.user(me);
            if (store.user(peer).blacklist.contains(me)) return Json.fail(1702, "对方已将你拉黑");
            boolean paid = false;
            if (isPaidChat(me, peer)) {
                synchronized (sender) {
                    if (sender.freeTimes > 0) {
                        sender.freeTimes--;
                    } else if (sender.coins >= MSG_PRICE) {
                        sender.coins -= MSG_PRICE;
                        paid = true;
                    } else {
                        return Json.obj("dm_error", 1024, "error_msg", "金币不足，请充值", "refresh", 0, "show_rp_animate", 0,
                                "send_gift_animate", null);
                    }
                }
            }
            Store.Msg m = new Store.Msg();
            m.from = me;
            m.to = peer;
            m.type = req.integer("type", 1);
            JsonElement content = req.body.get("content");
            m.extra = content != null && content.isJsonObject() ? content.getAsJsonObject() : Json.obj("content", req.str("content", ""));
            m.time = System.currentTimeMillis();
            m.paid = paid;
            synchronized (store.messages) {
                m.id = store.nextId.incrementAndGet();
                store.messages.add(m);
            }
            StandInServer.log("message " + m.id + " " + me + " -> " + peer + (paid ? " (paid " + MSG_PRICE + ")" : ""));
            return Json.obj("dm_error", 0, "error_msg", "", "refresh", 1, "show_rp_animate", 0, "send_gift_animate", null,
                    "msgid", m.id, "data", msgJson(m, me));
        });
        route("api/v2/message/list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return listResponse(me, Long.parseLong(req.str("version_id", "0")), false);
        });
        route("api/v2/message/init/list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return listResponse(me, 0, false);
        });
        route("api/v2/message/session/stick_list", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return listResponse(me, 0, true);
        });
        route("api/v2/message/session/stick", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", 0);
            Set<Integer> s = store.sticky.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
            boolean on = req.integer("stick", req.integer("op", 1)) == 1;
            if (on) s.add(peer);
            else s.remove(peer);
            return Json.ok(Json.obj("stick", on ? 1 : 0, "peer_id", peer));
        });
        route("api/v2/message/fetch", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", 0);
            long version = Long.parseLong(req.str("version_id", "0"));
            String type = req.str("type", "forword");
            List<Store.Msg> all = conversations(me).getOrDefault(peer, new ArrayList<>());
            List<Store.Msg> page = new ArrayList<>();
            boolean more = false;
            if ("backword".equals(type)) {
                List<Store.Msg> older = new ArrayList<>();
                for (Store.Msg m : all) if (version == 0 || m.id < version) older.add(m);
                int from = Math.max(0, older.size() - 20);
                page.addAll(older.subList(from, older.size()));
                more = from > 0;
            } else {
                for (Store.Msg m : all) {
                    if (m.id <= version) continue;
                    if (page.size() < 50) page.add(m);
                    else more = true;
                }
            }
            JsonArray msgs = new JsonArray();
            boolean meReply = false;
            for (Store.Msg m : all) if (m.from == me) meReply = true;
            for (Store.Msg m : page) msgs.add(msgJson(m, me));
            return Json.obj("dm_error", 0, "error_msg", "", "has_more", more ? 1 : 0, "me_reply", meReply, "msgs", msgs);
        });
        StandInServer.Route cleanUnread = req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", -1);
            synchronized (store.messages) {
                for (Store.Msg m : store.messages) if (m.to == me && (peer < 0 || m.from == peer)) m.read = true;
            }
            return Json.ok(JsonNull.INSTANCE);
        };
        route("api/v2/message/unread/clean", cleanUnread);
        route("api/v2/message/unread/clean_all_list", cleanUnread);
        route("api/v2/message/batch_read", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            List<Long> ids = new ArrayList<>();
            JsonElement list = req.body.get("msg_id_list");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsLong());
            synchronized (store.messages) {
                for (Store.Msg m : store.messages) if (m.to == me && ids.contains(m.id)) m.read = true;
            }
            return Json.ok(JsonNull.INSTANCE);
        });
        StandInServer.Route deleteSession = req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            List<Integer> peers = new ArrayList<>();
            if (req.path.endsWith("del_all_list")) peers.addAll(conversations(me).keySet());
            else if (req.body.has("peer_ids")) peers.addAll(SocialRoutes.ids(req.body.get("peer_ids")));
            else if (req.body.has("peer_id")) peers.add(req.integer("peer_id", 0));
            else if (req.body.has("uids")) peers.addAll(SocialRoutes.ids(req.body.get("uids")));
            Map<Integer, Long> del = store.deletedSessions.computeIfAbsent(me, k -> new ConcurrentHashMap<>());
            long last = store.nextId.get();
            for (int p : peers) del.put(p, last);
            return Json.ok(JsonNull.INSTANCE);
        };
        route("api/v2/message/session/del", deleteSession);
        route("api/v2/message/session/batch_del", deleteSession);
        route("api/v2/message/session/del_all_list", deleteSession);
        route("api/v2/message/clean_msgs", deleteSession);
        route("api/v2/message/del_not_reply", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Map<Integer, Long> del = store.deletedSessions.computeIfAbsent(me, k -> new ConcurrentHashMap<>());
            for (Map.Entry<Integer, List<Store.Msg>> e : conversations(me).entrySet()) {
                boolean replied = false;
                for (Store.Msg m : e.getValue()) if (m.from == me) replied = true;
                if (!replied) del.put(e.getKey(), store.nextId.get());
            }
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/v2/message/del", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            List<Long> ids = new ArrayList<>();
            for (String k : new String[]{"msg_ids", "msgids", "msg_id_list", "ids"}) {
                JsonElement e = req.body.get(k);
                if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsLong());
            }
            synchronized (store.messages) {
                store.messages.removeIf(m -> ids.contains(m.id) && (m.from == me || m.to == me));
            }
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/v2/message/user_label", req -> Json.ok(new JsonArray()));
        route("api/v2/message/recv_strangers", req -> Json.ok(JsonNull.INSTANCE));
        route("api/v2/message/has_greet", req -> Json.ok(Json.obj("has_greet", hasGreeted(req.caller(), req.integer("peer_uid", 0)) ? 1 : 0)));
        route("api/v2/message/can_send_msg", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", req.integer("peer_uid", 0));
            boolean can = !store.users.containsKey(peer) ? false
                    : !isPaidChat(me, peer) || store.user(me).freeTimes > 0 || store.user(me).coins >= MSG_PRICE;
            return Json.ok(Json.obj("can_send", can, "price", isPaidChat(me, peer) ? MSG_PRICE : 0));
        });

        // Free message quota.
        StandInServer.Route freeTimes = req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Store.User u = store.user(me);
            return Json.ok(Json.obj("video_times", 0, "msg_times", u.gender == 1 ? u.freeTimes : 0));
        };
        route("api/v2/message/free_times", freeTimes);
        route("api/v2/message/free_times_config", freeTimes);
        route("api/v2/message/can_send_free_times", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", 0);
            Store.User u = store.user(me);
            boolean can = store.users.containsKey(peer) && isPaidChat(me, peer) && u.freeTimes > 0;
            return Json.ok(Json.obj("can_send", can, "send_free_times", u.freeTimes, "peer_id", peer));
        });

        // pay_mark: the confirm dialog before paid chat, shown until the user marks the peer, and again
        // whenever the user's coins do not cover the price.
        route("api/user/finance/pay_mark/dialog", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_uid", 0);
            String scene = req.str("scene", "");
            if (!store.users.containsKey(peer) || !isPaidChat(me, peer) || store.user(me).freeTimes > 0) {
                return Json.ok(Json.obj("is_show", false, "need_mark", false, "dialog_info", Json.obj("content", "", "confirm_button", "", "cancel_button", "")));
            }
            Store.User u = store.user(me);
            boolean marked = PAY_MARKS.containsKey(me + ":" + peer + ":" + scene);
            boolean enough = u.coins >= MSG_PRICE;
            boolean show = !marked || !enough;
            String content = enough ? "与对方聊天每条消息消耗" + MSG_PRICE + "金币（当前余额" + u.coins + "）"
                    : "金币不足，每条消息需" + MSG_PRICE + "金币（当前余额" + u.coins + "），请先充值";
            return Json.ok(Json.obj("is_show", show, "need_mark", show && enough, "dialog_info",
                    Json.obj("content", content, "confirm_button", enough ? "确定" : "去充值", "cancel_button", "取消")));
        });
        route("api/user/finance/pay_mark/set", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            PAY_MARKS.put(me + ":" + req.integer("peer_uid", 0) + ":" + req.str("scene", ""), true);
            return Json.ok(JsonNull.INSTANCE);
        });
    }
}
