/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the smaller endpoints the start and the
 * message list call: intimacy (from the messages two users exchanged), daily sign-in, banners (none configured),
 * user-return check, gift catalogue.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class ExtraRoutes {
    /** uid -> days (yyyy-MM-dd) signed in. */
    private static final Map<Integer, Set<String>> SIGNS = new ConcurrentHashMap<>();

    private ExtraRoutes() {
    }

    /** Intimacy: each message counts one point once both users have written to each other. */
    static int intimacy(int a, int b) {
        int ab = 0, ba = 0;
        synchronized (store.messages) {
            for (Store.Msg m : store.messages) {
                if (m.from == a && m.to == b) ab++;
                else if (m.from == b && m.to == a) ba++;
            }
        }
        return ab > 0 && ba > 0 ? ab + ba : 0;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static void register() {
        route("api/user/intimacy_batch", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            JsonArray out = new JsonArray();
            for (int uid : SocialRoutes.ids(req.body.get("uids"))) {
                int v = intimacy(me, uid);
                out.add(Json.obj("uid", uid, "value", String.format("%.1f℃", v / 10.0), "value_num", v, "points", v));
            }
            return Json.obj("dm_error", 0, "error_msg", "", "data", out);
        });
        route("api/common/sign_v2/status", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Set<String> days = SIGNS.getOrDefault(me, ConcurrentHashMap.newKeySet());
            JsonArray setting = new JsonArray();
            for (int i = 1; i <= 7; i++) setting.add(Json.obj("img", "", "title", "第" + i + "天", "count", i));
            return Json.ok(Json.obj("count", days.size(), "setting", setting, "today_sign", days.contains(today()) ? 1 : 0,
                    "ts", store.now()));
        });
        route("api/common/sign_v2", req -> {
            int me = req.caller();
            if (me == 0) return UserRoutes.needLogin();
            Set<String> days = SIGNS.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
            if (!days.add(today())) return Json.fail(1901, "今天已签到");
            return Json.ok(Json.obj("count", days.size()));
        });
        route("api/activity/banner_list", req -> Json.obj("dm_error", 0, "error_msg", "", "banner_list", new JsonArray()));
        route("api/user/return/check", req -> Json.ok(Json.obj("is_return", false, "show", false)));
        route("api/free_gift/notice_check", req -> Json.ok(JsonNull.INSTANCE));
    }
}
