/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the fee settings (msg: the fixed message price;
 * voice and video price levels, which calls charge), the accompany switch, the gift statistic of a profile (gifts the
 * user was given, counted from the gift messages), the greeting price check, the real-name invite, the user's free
 * gifts (none: nothing is handed out here), the ask-for-gift state, the reports/complaints (kept as sent) and the
 * account cancellation (check starts it, cancel withdraws it, other users see it through api/user/unregister; the
 * reasons offered and the ones chosen), the report reasons, the profile-complete check and the gift interaction
 * configs (none configured: no gift guides or tips are pushed).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class SettingRoutes {
    /** Price levels by scene: level i costs PRICES[scene][i] coins. */
    private static final Map<String, int[]> PRICES = new LinkedHashMap<>();

    static {
        PRICES.put("msg", new int[]{MessageRoutes.MSG_PRICE}); // messages cost MSG_PRICE, one level only
        PRICES.put("voice", new int[]{0, 20, 40, 60});
        PRICES.put("video", new int[]{0, 40, 80, 120});
    }

    /** uid -> (scene -> level chosen). */
    private static final Map<Integer, Map<String, Integer>> LEVELS = new ConcurrentHashMap<>();
    /** Reports and complaints, as sent (with the reporter and path). */
    static final List<JsonObject> REPORTS = new ArrayList<>();
    /** uid -> peers invited to verify their real name. */
    private static final Map<Integer, java.util.Set<Integer>> REALAUTH_INVITES = new ConcurrentHashMap<>();

    static final String UNREGISTER_NOTICE = "注销申请已提交，账号进入7天冷静期，期间登录可撤销注销";
    private static final String[] UNREGISTER_REASONS = {"没有找到合适的人", "收费太高", "不常使用", "隐私顾虑", "其他"};

    private SettingRoutes() {
    }

    private static int level(int uid, String scene) {
        return LEVELS.getOrDefault(uid, java.util.Collections.emptyMap()).getOrDefault(scene, 0);
    }

    /** The price uid set for a scene (coins a minute for voice/video calls). */
    static int price(int uid, String scene) {
        int[] prices = PRICES.get(scene);
        return prices[Math.min(level(uid, scene), prices.length - 1)];
    }

    /** PriceResult: the scene's levels and the one uid has set (higher levels only for verified users). */
    private static JsonObject priceResult(int uid, String scene) {
        int[] prices = PRICES.getOrDefault(scene, PRICES.get("msg"));
        boolean verified = store.user(uid).authentication == 1;
        JsonArray levels = new JsonArray();
        for (int i = 0; i < prices.length; i++) {
            levels.add(Json.obj("price", prices[i], "level", i, "selectable", i <= 1 || verified));
        }
        int l = Math.min(level(uid, scene), prices.length - 1);
        return Json.obj("levels", levels, "set_level", Json.obj("price", prices[l], "level", l, "selectable", true));
    }

    static void register() {
        StandInServer.Route getPrice = req -> {
            int me = req.caller();
            int pid = req.integer("pid", me);
            if (pid == 0) return UserRoutes.needLogin();
            if (!store.users.containsKey(pid)) return Json.fail(400, "用户不存在");
            return Json.ok(priceResult(pid, req.str("scene", "msg")));
        };
        route("api/v3/common/finance/setting", getPrice);
        route("api/v3/common/get/finance/setting", getPrice);
        route("api/v3/common/set/finance/setting", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            String scene = req.str("scene", "");
            int[] prices = PRICES.get(scene);
            int l = req.integer("level", -1);
            if (prices == null || l < 0 || l >= prices.length) return Json.fail(400, "参数错误");
            Store.User u = store.user(me);
            if (l > 1 && u.authentication != 1) return Json.fail(1901, "完成真人认证后可设置更高价格");
            LEVELS.computeIfAbsent(me, k -> new ConcurrentHashMap<>()).put(scene, l);
            if (scene.equals("video")) u.videoPrice = prices[l];
            return Json.ok(new JsonObject());
        });
        // Kept among the user's switches as accompany_<switch_type>.
        route("api/user_accompany/set_setting", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            store.user(me).switches.put("accompany_" + req.integer("switch_type", 0), req.integer("switch", 0));
            return Json.ok(new JsonObject());
        });
        // The gifts other_uid was given, one entry per gift with num = how many.
        route("api/gift/user_statistic", req -> {
            int who = req.integer("other_uid", req.caller());
            if (who == 0) return UserRoutes.needLogin();
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            synchronized (store.messages) {
                for (Store.Msg m : store.messages) {
                    if (m.to != who || !m.extra.has("gift_content")) continue;
                    JsonObject gc = m.extra.getAsJsonObject("gift_content");
                    int n = gc.has("seq") ? gc.get("seq").getAsInt() : 1;
                    counts.merge(gc.get("gift_id").getAsInt(), n, Integer::sum);
                }
            }
            JsonArray gifts = new JsonArray();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                Object[] g = MessageRoutes.gift(e.getKey());
                if (g == null) continue;
                JsonObject gj = MessageRoutes.giftJson(g);
                gj.addProperty("num", e.getValue());
                gifts.add(gj);
            }
            return Json.ok(Json.obj("gift", gifts));
        });
        // What a greeting to peer_id costs the caller now (0 while free messages last or the chat is free).
        route("api/v2/message/greet_check", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_id", 0);
            if (!store.users.containsKey(peer)) return Json.fail(1701, "用户不存在");
            boolean pay = MessageRoutes.isPaidChat(me, peer) && store.user(me).freeTimes <= 0;
            return Json.ok(Json.obj("need_pay_price", pay ? MessageRoutes.MSG_PRICE : 0));
        });
        route("api/common/invite_peer_realauth", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int peer = req.integer("peer_uid", 0);
            if (!store.users.containsKey(peer)) return Json.fail(400, "用户不存在");
            if (store.user(peer).authentication == 1) return Json.fail(1902, "对方已完成真人认证");
            if (!REALAUTH_INVITES.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).add(peer)) {
                return Json.fail(1903, "已经邀请过对方了");
            }
            MessageRoutes.deliver(me, peer, 1, Json.obj("content", store.user(me).nick + "邀请你完成真人认证"));
            return Json.ok(Json.obj("succ", "邀请已发送"));
        });
        // No free gifts are handed out by the stand-in: gifts null.
        route("api/resource/user_free_gifts", req -> req.caller() == 0 ? UserRoutes.needLogin()
                : Json.obj("dm_error", 0, "error_msg", "", "gifts", JsonNull.INSTANCE));
        // The ask-for-gift message message_id (send_uid -> receive_uid) is marked as answered.
        route("api/v2/message/update_send_ask_for_gift_status", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            long id = (long) Double.parseDouble(req.str("message_id", "0"));
            synchronized (store.messages) {
                for (Store.Msg m : store.messages) {
                    if (m.id == id && (m.from == me || m.to == me)) {
                        m.extra.addProperty("ask_for_gift_status", 1);
                        return Json.ok(new JsonObject());
                    }
                }
            }
            return Json.fail(404, "消息不存在");
        });
        StandInServer.Route report = req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            JsonObject r = req.body.deepCopy();
            for (Map.Entry<String, String> e : req.query.entrySet()) {
                if (!r.has(e.getKey()) && !e.getKey().equals("sid")) r.addProperty(e.getKey(), e.getValue());
            }
            r.addProperty("reporter", me);
            r.addProperty("path", req.path);
            r.addProperty("time", store.now());
            synchronized (REPORTS) {
                REPORTS.add(r);
            }
            StandInServer.log("report " + req.path + " by " + me);
            return Json.ok(new JsonObject());
        };
        route("api/common/report", report);
        route("api/complaint/action", report);
        route("api/unregister/evaluation/commit", report);
        route("api/user/callback/report", report);
        route("api/common/other_reason", req -> {
            String[] reasons = {"色情低俗", "政治敏感", "广告骚扰", "辱骂攻击", "虚假资料", "其他"};
            String[] fraud = {"诱导充值", "冒充身份", "索要钱财"};
            JsonArray a = new JsonArray();
            for (int i = 0; i < reasons.length; i++) a.add(Json.obj("desc", reasons[i], "type", i + 1));
            JsonArray b = new JsonArray();
            for (int i = 0; i < fraud.length; i++) b.add(Json.obj("desc", fraud[i], "type", 101 + i));
            return Json.ok(Json.obj("reasons", a, "fraud_reasons", b));
        });
        route("api/user/info/complete", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return Json.ok(new com.google.gson.JsonPrimitive(store.user(me).infoComplete));
        });
        route("api/message/send_gift/im_interaction_config", req -> Json.ok(Json.obj("limit_hour", 0, "configs", new JsonArray())));
        route("api/message/send_gift/interaction_config", req -> Json.ok(new JsonArray()));
        // The stand-in issues no friend recall invitations, so no callback_id is known.
        route("api/chairman/friend_callback_confirm", req -> Json.fail(1904, "召回邀请已失效"));
        route("api/gift_interactive/check", req -> Json.ok(Json.obj("num", 0, "resource_id", 0)));

        route("api/user/unregister/content", req -> Json.ok(Json.obj("title", "注销账号",
                "content", "注销后，账号的资料、关系和聊天记录将无法找回，账号内剩余的金币也将清零。", "button_left", "取消",
                "button_right", "确认注销")));
        route("api/unregister/evaluation/content", req -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < UNREGISTER_REASONS.length; i++) {
                list.add(Json.obj("id", i + 1, "name", UNREGISTER_REASONS[i], "selected", false));
            }
            return Json.ok(Json.obj("list", list));
        });
        // Starts the cancellation of the caller's account: its sessions end and the cooling-off period begins
        // (2029, with the notice the app shows on the login entry).
        route("api/user/unregister/check", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            store.unregistering.add(me);
            store.sessions.values().removeIf(uid -> uid == me);
            StandInServer.log("unregister " + me);
            return Json.fail(2029, UNREGISTER_NOTICE);
        });
        route("api/user/unregister/cancel", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            if (!store.unregistering.remove(me)) return Json.fail(400, "账号未在注销中");
            return Json.ok(new JsonObject());
        });
        route("api/user/unregister", req -> Json.ok(Json.obj("ok", store.unregistering.contains(req.integer("tid", 0)))));
    }
}
