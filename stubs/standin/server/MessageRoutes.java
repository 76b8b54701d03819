/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): private messages. Send (a sent message
 * reaches the peer's conversation list and fetch, and the peer's app gets a "msg" push task on the IM stand-in),
 * conversation list (incremental by version_id), fetch (forword/backword/background), unread/read, delete, stick;
 * the paid-chat gate: free message quota, the pay_mark
 * dialog check, and the per-message price charged from the sender's coins (refused with 1024 when short).
 * Rule (in force for every caller): a male user writing to a female user who has never written to him pays
 * MSG_PRICE coins a message once his free quota is spent.
 * Gifts, love letters (customer gift) and confessions: a catalogue of GIFTS; sending one takes its price from the
 * sender's coins (refused with 10001 when short, which opens the app's charge dialog) and lands in the peer's chat
 * as a gift (15), customer-gift (34) or confession (26) message; sent confessions make the confession wall.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.im.ImServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

    /** Gift catalogue: id, name, price (coins), type. */
    static final Object[][] GIFTS = {{1, "玫瑰", 10, 0}, {2, "爱心", 52, 0}, {3, "棒棒糖", 99, 0}, {4, "钻戒", 520, 0}};
    static final int LETTER_GIFT = 100;
    /** Love-letter styles: style id, name, price. */
    static final Object[][] LETTER_STYLES = {{1, "信笺", 66}, {2, "心语", 188}, {3, "花笺", 88}, {4, "素笺", 99},
            {5, "锦书", 120}, {6, "云笺", 166}, {7, "彩笺", 199}, {8, "尺素", 520}, {9, "鸿雁", 1314}};
    /** Confession wall entries, newest last. */
    static final List<JsonObject> CONFESSIONS = new ArrayList<>();
    /** Users who hid themselves on the confession wall. */
    static final Set<Integer> WALL_HIDDEN = ConcurrentHashMap.newKeySet();

    private MessageRoutes() {
    }

    static JsonObject giftJson(Object[] g) {
        JsonArray badges = new JsonArray();
        badges.add(0); // badge 0: none (the gift wall reads the first entry)
        return Json.obj("id", g[0], "name", g[1], "gold", g[2], "type", g[3], "image", "", "virtual_gold", g[2],
                "res_id", 0, "num", 1, "gift_icon_id", badges, "can_ask_for", true, "ask_for_intimacy_limit", 0);
    }

    static Object[] gift(int id) {
        for (Object[] g : GIFTS) if ((Integer) g[0] == id) return g;
        return null;
    }

    /** Takes price coins from uid; false when the balance is short. */
    static boolean charge(int uid, long price) {
        Store.User u = store.user(uid);
        synchronized (u) {
            if (u.coins < price) return false;
            u.coins -= price;
            return true;
        }
    }

    /** Stores a message from -> to of the given type and content, as a sent message would. */
    static Store.Msg deliver(int from, int to, int type, JsonObject content) {
        Store.Msg m = new Store.Msg();
        m.from = from;
        m.to = to;
        m.type = type;
        m.extra = content;
        m.time = System.currentTimeMillis();
        synchronized (store.messages) {
            m.id = store.nextId.incrementAndGet();
            store.messages.add(m);
        }
        return m;
    }

    static void registerGifts() {
        route("api/resource/tab_gifts", req -> {
            JsonArray gifts = new JsonArray();
            for (Object[] g : GIFTS) gifts.add(giftJson(g));
            return Json.obj("dm_error", 0, "error_msg", "", "max_gold", 10000,
                    "different_type_gifts", Json.arr(java.util.Collections.singletonList(Json.obj("tab_name", "礼物", "gifts", gifts))));
        });
        route("api/resource/gift", req -> Json.obj("dm_error", 0, "error_msg", "", "spine_resources", new JsonArray()));
        route("api/resource/gift_icon", req -> Json.obj("dm_error", 0, "error_msg", "", "icon_info", new JsonArray()));
        StandInServer.Route sendGift = req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("id", req.integer("peer_id", 0));
            Object[] g = gift(req.integer("gift_id", 0));
            int repeat = Math.max(1, req.integer("repeat", 1));
            if (g == null || !store.users.containsKey(peer) || peer == me) return Json.fail(1701, "礼物或用户不存在");
            long price = (long) (Integer) g[2] * repeat;
            if (!charge(me, price)) return Json.fail(10001, "金币不足，请充值");
            JsonObject gc = Json.obj("gift_id", g[0], "gift_name", g[1], "gold", g[2], "virtual_gold", g[2], "gift_type", g[3],
                    "res_id", 0, "seq", repeat, "uuid", java.util.UUID.randomUUID().toString());
            deliver(me, peer, 15, Json.obj("gift_content", gc));
            StandInServer.log("gift " + g[1] + " x" + repeat + " " + me + " -> " + peer + " (" + price + " coins)");
            return Json.obj("dm_error", 0, "error_msg", "", "msg", gc);
        };
        route("api/message/send_gift", sendGift);
        route("api/message/send_gift_cmsg_one", sendGift);
        route("api/live/send_gift", sendGift);
        route("api/message/send_gift_cmsg", req -> Json.ok(JsonNull.INSTANCE));
        route("api/gift/ask_for", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.body.has("uid") ? req.body.get("uid").getAsInt() : req.integer("peer_id", 0);
            if (!store.users.containsKey(peer)) return Json.fail(1701, "用户不存在");
            deliver(me, peer, 35, Json.obj("gift_id", req.integer("gift_id", 0)));
            return Json.ok(JsonNull.INSTANCE);
        });

        // Love letters (customer gift).
        route("api/confession/v2/config", req -> Json.ok(Json.obj("gift_id", LETTER_GIFT, "gift_default_mind_text", "见字如面",
                "customer_entrance_svga", "", "whole_bg_url", "", "bottom_bg_url", "", "send_image_url", "")));
        route("api/confession/v2/style_list", req -> {
            JsonArray styles = new JsonArray();
            for (Object[] st : LETTER_STYLES) styles.add(Json.obj("gift_id", LETTER_GIFT, "style_id", st[0], "style_name", st[1],
                    "discount_price", st[2], "normal_price", st[2], "style_image_url", "", "corner_icon_url", "", "style_type", 0));
            return Json.ok(Json.obj("gift_id", LETTER_GIFT, "style_list", styles));
        });
        route("api/confession/v2/send", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", 0);
            int style = req.integer("style_id", 0);
            Object[] st = null;
            for (Object[] x : LETTER_STYLES) if ((Integer) x[0] == style) st = x;
            if (st == null || !store.users.containsKey(peer) || peer == me) return Json.fail(1701, "信纸或用户不存在");
            if (!charge(me, (Integer) st[2])) return Json.fail(10001, "金币不足，请充值");
            String text = req.str("gift_mind_text", "");
            deliver(me, peer, 34, Json.obj("gift_id", LETTER_GIFT, "style_id", style, "gift_mind_text", text.isEmpty() ? req.str("default_mind_text", "") : text));
            return Json.ok(Json.obj("gift_id", LETTER_GIFT, "style_id", style, "svga", Json.obj()));
        });
        route("api/v2/message/update_letter_status", req -> Json.ok(JsonNull.INSTANCE));

        // Confessions and the confession wall.
        route("api/send/confession", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", req.integer("receive_uid", req.integer("peer_uid", 0)));
            Object[] g = gift(req.integer("gift_id", (Integer) GIFTS[0][0]));
            if (g == null || !store.users.containsKey(peer) || peer == me) return Json.fail(1701, "礼物或用户不存在");
            boolean male = store.user(me).gender == 1, special = req.integer("type", 1) == 2;
            int price = male ? (special ? 5200 : 1314) : (special ? 12 : 10);
            if (!charge(me, price)) return Json.fail(10001, "金币不足，请充值");
            String text = req.str("content", req.str("text", ""));
            Store.Msg m = deliver(me, peer, 26, Json.obj("activity_content", Json.obj("confession", text, "content", text, "svg_url", "",
                    "img_url", "", "msg_bg_url", "", "gift_id", g[0], "gift_name", g[1])));
            synchronized (CONFESSIONS) {
                CONFESSIONS.add(Json.obj("id", (int) m.id, "send_uid", me, "recv_uid", peer, "gift_id", g[0], "gift_name", g[1],
                        "gift_image", "", "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.time)), "content", text));
            }
            return Json.ok(Json.obj("id", m.id, "svg_url", ""));
        });
        route("api/act/skin/get", req -> Json.ok(Json.obj("tab_url", new JsonArray(), "bg_url", "", "btn_url", "",
                "default_content", "愿你被这个世界温柔以待,对生活永远保持热爱~", "price_color", "#94A3FE", "discount_price_color", "",
                "female_confession_price", Json.obj("common_price", 10, "special_price", 12),
                "male_confession_price", Json.obj("common_price", 1314, "special_price", 5200))));
        route("api/confession/wall/list", req -> wall(req, false));
        route("api/confession/wall/mine", req -> wall(req, true));
        route("api/confession/wall/hidden", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            if (req.integer("is_hidden", 0) == 1) WALL_HIDDEN.add(me);
            else WALL_HIDDEN.remove(me);
            return Json.ok(JsonNull.INSTANCE);
        });
    }

    /** A page of the confession wall (newest first, 20 a page after last_id), or the caller's own entries. */
    static JsonObject wall(StandInServer.Req req, boolean mine) {
        int me = req.caller();
        if (me == 0) return UserRoutes.needLogin();
        int lastId = req.integer("last_id", 0);
        JsonArray list = new JsonArray();
        boolean more = false;
        synchronized (CONFESSIONS) {
            for (int i = CONFESSIONS.size() - 1; i >= 0; i--) {
                JsonObject c = CONFESSIONS.get(i);
                int id = c.get("id").getAsInt(), from = c.get("send_uid").getAsInt(), to = c.get("recv_uid").getAsInt();
                if (lastId != 0 && id >= lastId) continue;
                if (mine ? from != me && to != me : WALL_HIDDEN.contains(from) || WALL_HIDDEN.contains(to)) continue;
                if (list.size() == 20) {
                    more = true;
                    break;
                }
                list.add(Json.obj("id", id, "time", c.get("time"), "user_hidden", WALL_HIDDEN.contains(from) ? 1 : 0,
                        "send_user_info", store.userJson(store.user(from), me), "recv_user_info", store.userJson(store.user(to), me),
                        "gift_info", Json.obj("gift_id", c.get("gift_id"), "gift_name", c.get("gift_name"), "gift_icon", c.get("gift_image"),
                                "gift_amount", 1, "gift_type", 0)));
            }
        }
        JsonObject data = Json.obj("confession_list", list, "has_more", more ? 1 : 0, "max_show_count", 100);
        if (!mine) data.addProperty("user_hidden", WALL_HIDDEN.contains(me) ? 1 : 0);
        return Json.ok(data);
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
                "update_time", last.time / 1000, "sort_key", last.id, "last_msg", msgJson(last, me), "contact_type", 0,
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
        registerGifts();
        route("api/v2/message/send", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", 0);
            if (peer == me || !store.users.containsKey(peer)) return Json.fail(1701, "用户不存在");
            Store.User sender = store.user(me);
            if (store.user(peer).blacklist.contains(me)) return Json.fail(1702, "对方已将你拉黑");
            JsonObject greeted = GreetRoutes.teaseCheck(me, peer, req.integer("type", 1));
            if (greeted != null) return greeted;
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
            // The peer's app hears of it by a "msg" push task on the IM stand-in (sender and peerid name the writer).
            JsonObject text = m.extra.has("text_content") && m.extra.get("text_content").isJsonObject() ? m.extra.getAsJsonObject("text_content") : null;
            ImServer.push(peer, Json.obj("taskid", "msg-" + m.id, "needack", false, "type", "msg",
                    "link", "fjsh://app?pname=message&peer_id=" + me, "sender", me, "peerid", me, "msgid", String.valueOf(m.id),
                    "msg_type", m.type, "alert", Json.obj("title", sender.nick, "body", text != null && text.has("content") ? text.get("content").getAsString() : "[消息]",
                            "image", sender.portrait), "timestamp", store.now()).toString());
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
            else if (req.body.has("peer_id_list")) peers.addAll(SocialRoutes.ids(req.body.get("peer_id_list")));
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
