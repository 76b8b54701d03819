/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): payment config, products, balance and
 * orders. Orders are created and stay unpaid (no wallet app can pay here); only the test-only
 * StandInServer.creditCoins(uid, n) credits coins.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class PayRoutes {
    /** id, coins, price in fen. */
    static final int[][] PRODUCTS = {{1, 60, 600}, {2, 300, 3000}, {3, 980, 9800}, {4, 1980, 19800}, {5, 5180, 51800}};
    /** Each pay-failure alert the app asked for: the caller and the product (charge_id) it named, in order. */
    static final java.util.List<int[]> PAY_ALERTS = new java.util.ArrayList<>();

    private PayRoutes() {
    }

    static boolean charged(int uid) {
        for (Store.Order o : store.orders.values()) if (o.uid == uid && o.status == 1) return true;
        return false;
    }

    static void register() {
        route("api/pay/config", req -> Json.ok(Json.obj("jump_type", 0, "jump_url", "", "alert_delay_time", 0, "pay_scene", 0)));
        route("api/pay_page/config", req -> Json.ok(Json.obj("show_coupon", false, "banner", "")));
        route("api/payment/firstCharge", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            boolean first = !charged(me);
            return Json.obj("dm_error", 0, "error_msg", "", "is_first_charge", first, "is_show", first);
        });
        route("api/payment/info", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            JsonArray payments = new JsonArray();
            for (int[] p : PRODUCTS) {
                payments.add(Json.obj("id", p[0], "num", p[1], "sys_num", 0, "desc", p[1] + "金币", "pay_money", p[2],
                        "is_default", p[0] == 2, "act_start_time", 0, "act_end_time", 0, "act_check", 0, "act_desc", ""));
            }
            return Json.ok(Json.obj("balance", Json.obj("gold", store.user(me).coins, "have_charged", charged(me)),
                    "payments", payments, "discount_act", Json.obj("activity_is_on", false, "lucky_draw_flag", 0, "coupon", null)));
        });
        route("api/payment/create", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            int chargeId = req.integer("charge_id", 0);
            int[] product = null;
            for (int[] p : PRODUCTS) if (p[0] == chargeId) product = p;
            if (product == null) return Json.fail(1801, "商品不存在");
            Store.Order o = new Store.Order();
            o.orderId = "SO" + store.nextId.incrementAndGet();
            o.uid = me;
            o.productId = chargeId;
            o.gold = product[1];
            o.money = product[2];
            o.payType = req.str("manner", "");
            o.time = store.now();
            store.orders.put(o.orderId, o);
            StandInServer.log("order " + o.orderId + " uid " + me + " product " + chargeId + " via " + o.payType + " (unpaid)");
            return Json.ok(Json.obj("order", o.orderId, "pay_info", "", "is_first_charge", !charged(me), "sign_data", ""));
        });
        // The client's own report of a payment result changes nothing: only the payment provider could.
        route("api/payment/statusNotify", req -> {
            Store.Order o = store.orders.get(req.str("order", ""));
            if (o == null) return Json.fail(1802, "订单不存在");
            StandInServer.log("order " + o.orderId + " client reports " + req.str("status", "") + " (stays unpaid)");
            return Json.ok(Json.obj("order", o.orderId, "status", o.status));
        });
        for (String p : new String[]{"api/payment/alipay/notify", "api/payment/alipay/wap/notify", "api/payment/wxapp/notify",
                "api/payment/wxjsapi/notify", "api/payment/notice"}) {
            route(p, req -> Json.fail(1803, "未支付"));
        }
        route("user/account/wechat/config", req -> Json.ok(Json.obj("app_id", "", "path", "", "user_name", "")));
        route("api/common/pay/alert", req -> {
            synchronized (PAY_ALERTS) {
                PAY_ALERTS.add(new int[]{req.caller(), req.integer("charge_id", 0)});
            }
            return Json.ok(Json.obj("coupons", new JsonArray()));
        });
        route("api/coupon/gain", req -> Json.ok(Json.obj("coupons", new JsonArray())));
        route("api/loosecoin/balance", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return Json.ok(Json.obj("gold", store.user(me).coins, "point", 0));
        });
        route("api/loosecoin/query_status", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return Json.ok(Json.obj("have_charged", charged(me), "have_withdrew_cash", false));
        });
        route("api/loosecoin/conversion", req -> Json.fail(1804, "暂不支持兑换"));
        route("api/loosecoin/conversion_wx", req -> Json.fail(1804, "暂不支持兑换"));
        route("api/common/finance/setting", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return Json.ok(Json.obj("video_price", store.user(me).videoPrice, "gold", store.user(me).coins));
        });
        route("api/common/video_setting/get_my_video_price", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            return Json.ok(Json.obj("price", store.user(me).videoPrice));
        });
        route("api/user/message_gifts_statistics", req -> Json.ok(JsonNull.INSTANCE));
    }
}
