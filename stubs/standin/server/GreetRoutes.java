/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the one-click greeting (quick_greet) in the
 * shapes of UserMessageService.QuickGreetInfo / SendQuickGreetParam. info offers up to 6 users of the other gender
 * the caller has not written to yet, with the greeting words; send delivers the chosen words as a text message from
 * the caller to each offered (or, for the batch, each chosen) user who has not been greeted yet, with the same
 * charge as a message (free quota first, then coins; 1024 when short). A user is greeted once: a greet to someone
 * already written to answers 1025 (the app opens the chat instead); see also teaseCheck for /api/v2/message/send.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class GreetRoutes {

    static final String[] WORDS = {"你好呀，可以认识一下吗？", "在吗？想和你聊聊天", "看到你的资料很喜欢，交个朋友吧"};
    private static final AtomicLong NEXT = new AtomicLong(1);
    /** uuid -> the users that info offered. */
    private static final Map<String, List<Integer>> OFFERS = new ConcurrentHashMap<>();

    private GreetRoutes() {
    }

    /** A tease greet (message type 17) to a user already written to: 1025, else null. */
    static JsonObject teaseCheck(int me, int peer, int type) {
        if (type != 17 || !MessageRoutes.hasGreeted(me, peer)) return null;
        return Json.obj("dm_error", 1025, "error_msg", "已经和对方打过招呼了，去聊天吧", "refresh", 0, "show_rp_animate", 0,
                "send_gift_animate", null);
    }

    static JsonObject info(int me) {
        if (me == 0) return UserRoutes.needLogin();
        Store.User u = store.user(me);
        JsonArray users = new JsonArray();
        List<Integer> offered = new ArrayList<>();
        for (Store.User o : store.users.values()) {
            if (o.uid == me || o.gender == u.gender || MessageRoutes.hasGreeted(me, o.uid) || offered.size() >= 6) continue;
            offered.add(o.uid);
            users.add(Json.obj("id", o.uid, "nick", o.nick, "portrait", o.portrait, "headframe_url", "", "headframe_dyurl", "",
                    "gender", o.gender, "birth", o.birth, "description", o.description, "alias", "",
                    "greet_cost", MessageRoutes.isPaidChat(me, o.uid) && u.freeTimes <= 0 ? MessageRoutes.MSG_PRICE : 0));
        }
        String uuid = "qg-" + me + "-" + NEXT.getAndIncrement();
        OFFERS.put(uuid, offered);
        JsonArray words = new JsonArray();
        for (int i = 0; i < WORDS.length; i++) {
            words.add(Json.obj("id", i + 1, "uid", 0, "type", 1, "content", Json.obj("title", WORDS[i], "url", "", "duration", 0,
                    "status", 1)));
        }
        return Json.ok(Json.obj("title", "一键打招呼", "desc", "向她们打个招呼吧", "copy", "", "users", users, "uuid", uuid,
                "back_greet_list", words, "free_msg_times", u.freeTimes));
    }

    static JsonObject send(StandInServer.Req req) {
        int me = req.caller();
        if (me == 0) return UserRoutes.needLogin();
        List<Integer> targets = new ArrayList<>();
        JsonElement chosen = req.body.get("target_uids");
        if (chosen != null && chosen.isJsonArray()) {
            for (JsonElement e : chosen.getAsJsonArray()) targets.add(e.getAsInt());
        } else {
            targets.addAll(OFFERS.getOrDefault(req.str("uuid", ""), new ArrayList<>()));
        }
        int word = req.integer("id", 1);
        String text = WORDS[Math.max(0, Math.min(WORDS.length - 1, word - 1))];
        Store.User sender = store.user(me);
        int sent = 0;
        for (int peer : targets) {
            if (peer == me || store.user(peer) == null || MessageRoutes.hasGreeted(me, peer)) continue;
            if (MessageRoutes.isPaidChat(me, peer)) {
                synchronized (sender) {
                    if (sender.freeTimes > 0) sender.freeTimes--;
                    else if (!MessageRoutes.charge(me, MessageRoutes.MSG_PRICE)) return Json.fail(1024, "金币不足，请充值");
                }
            }
            MessageRoutes.deliver(me, peer, 1, Json.obj("content", text));
            sent++;
        }
        if (sent == 0) return Json.fail(1025, "已经和她们打过招呼了");
        return Json.ok(Json.obj("count", sent));
    }

    static void register() {
        route("api/quick_greet/info", req -> info(req.caller()));
        route("api/quick_greet/batch/info", req -> info(req.caller()));
        route("api/quick_greet/send", GreetRoutes::send);
        route("api/quick_greet/batch/send", GreetRoutes::send);
    }
}
