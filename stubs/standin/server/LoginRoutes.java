/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): sign-in. SMS code (written to the log, as
 * the real server would text it), phone login with that code (a wrong code is refused in the envelope), session
 * check (an account in its cancellation period is refused with 2030 and its uid), logout, one-click/WeChat login (unavailable), phone binding, user status (ban).
 * CheckSessionApi is missing from the tree; its paths here are the ones the stand-in answers (see the report).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register() {
        StandInServer.Route sendCode = req -> {
            String phone = req.str("phone", "").replaceAll("\\s", "");
            if (!phone.matches("1\\d{10}")) return Json.fail(1001, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            store.smsCodes.put(phone, code);
            String requestId = UUID.randomUUID().toString();
            StandInServer.log("SMS code for " + phone + " (" + req.str("source", "login") + "): " + code);
            return Json.obj("dm_error", 0, "error_msg", "", "request_id", requestId, "data", Json.obj("request_id", requestId));
        };
        route("user/account/phone_code", sendCode);
        route("api/user/account/phone_code", sendCode);

        StandInServer.Route phoneLogin = req -> {
            String phone = req.str("phone", "").replaceAll("\\s", "");
            String code = req.str("code", "");
            String expected = store.smsCodes.get(phone);
            if (expected == null || !expected.equals(code)) return Json.fail(1002, "验证码错误");
            store.smsCodes.remove(phone);
            Integer existing = store.phoneToUid.get(phone);
            Store.User u = existing != null ? store.user(existing) : store.register(phone);
            if (store.unregistering.contains(u.uid)) {
                return Json.obj("dm_error", 2030, "error_msg", SettingRoutes.UNREGISTER_NOTICE, "uid", u.uid);
            }
            return loginResult(u, existing == null, req);
        };
        route("user/account/phone_login", phoneLogin);
        route("api/user/account/phone_login", phoneLogin);

        StandInServer.Route unavailable = req -> Json.fail(1003, "该登录方式不可用");
        route("user/account/fast_login", unavailable);
        route("user/account/wechat_login", unavailable);
        route("user/account/bind_token", unavailable);

        StandInServer.Route checkSession = req -> {
            String session = req.str("session");
            if (session == null) session = req.query.get("sid");
            boolean expired = session == null || !store.sessions.containsKey(session);
            return Json.obj("dm_error", 0, "error_msg", "", "is_expire", expired);
        };
        route("user/account/check_session", checkSession);
        route("api/user/account/check_session", checkSession);

        StandInServer.Route logout = req -> {
            String sid = req.query.get("sid");
            if (sid != null && store.sessions.remove(sid) != null) StandInServer.log("logout " + sid);
            return Json.ok(JsonNull.INSTANCE);
        };
        route("user/account/logout", logout);
        route("api/user/account/logout", logout);

        // Login page header: some user portraits and the count of users active in the last hour.
        route("user/account/entry_info", req -> {
            JsonArray avatars = new JsonArray();
            int online = 0;
            for (Store.User u : store.users.values()) {
                if (!u.portrait.isEmpty() && avatars.size() < 6) avatars.add(u.portrait);
                if (store.now() - u.lastActive < 3600) online++;
            }
            return Json.ok(Json.obj("avatar_list", avatars, "online_count", online));
        });

        // Phone binding of the signed-in account.
        route("user/account/phone_is_bind", req -> {
            int uid = req.integer("id", req.integer("uid", req.caller()));
            Store.User u = store.users.get(uid);
            boolean bound = u != null && !u.phone.isEmpty();
            return Json.obj("dm_error", 0, "error_msg", "", "bind", bound, "phone", bound ? mask(u.phone) : "", "data", JsonNull.INSTANCE);
        });
        route("user/account/phone_bind", req -> {
            int me = req.caller();
            if (me == 0) return Json.fail(604, "请先登录");
            String phone = req.str("phone", "");
            String expected = store.smsCodes.get(phone);
            if (expected == null || !expected.equals(req.str("code", ""))) return Json.fail(1002, "验证码错误");
            Integer other = store.phoneToUid.get(phone);
            if (other != null && other != me) return Json.fail(1004, "该手机号已绑定其他账号");
            store.smsCodes.remove(phone);
            Store.User u = store.user(me);
            if (!u.phone.isEmpty()) store.phoneToUid.remove(u.phone);
            u.phone = phone;
            store.phoneToUid.put(phone, me);
            return Json.ok(JsonNull.INSTANCE);
        });
        route("api/user/account/fast_phone_bind", unavailable);

        route("api/user/status", req -> {
            int me = req.caller();
            if (me == 0) return Json.fail(604, "请先登录");
            return Json.ok(Json.obj("status", store.user(me).status));
        });
    }

    static JsonObject loginResult(Store.User u, boolean firstLogin, StandInServer.Req req) {
        String session = "S" + u.uid + "-" + UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(session, u.uid);
        u.activeBeforeLogin = u.lastActive;
        u.lastActive = store.now();
        StandInServer.log("login uid " + u.uid + (firstLogin ? " (new account)" : ""));
        return Json.obj("dm_error", 0, "error_msg", "", "uid", u.uid, "session", session, "secret", secret(req),
                "first_login", firstLogin || !u.infoComplete, "new_add", firstLogin, "phone", mask(u.phone),
                "is_new_device", false, "open_bind_phone", 0);
    }

    /**
     * The device id the app signs in with: its token, which the server issued (the manifest's ah_token; see
     * StandInServer.setAppToken).
     */
    static volatile String appToken = System.getProperty("standin.app_token", "YOUR_ATOM_APP_TOKEN");

    /**
     * The login protocol's proof: ActLogin2 accepts a login only when `secret` is the MD5 (lower-case hex) of the
     * caller's device id and session key wrapped in fixed text. The device id is the app's token; the session key
     * comes with every request in the atom params (afid, left out while empty).
     */
    static String secret(StandInServer.Req req) {
        String def = "IKLOGIN#SALT_PLACEHOLDER_1#" + appToken + "#"
                + req.query.getOrDefault("afid", "") + "#SALT_PLACEHOLDER_2";
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(def.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
