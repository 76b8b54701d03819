/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the start. The DynamicDomain map (SLB
 * answer, COS Base64 file, plain map), /api/app/visitor_config, Serviceik /time/getconfig (the IM server list),
 * /api/app/config, /api/user/config, the upload host and the files it serves, and the reports sent at start.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import static standin.server.StandInServer.route;
import static standin.server.StandInServer.store;

final class StartRoutes {
    /** Whether the operator offers the cavalier rank (privacy_switch bit 0). */
    static volatile boolean cavalierOffered;

    private StartRoutes() {
    }

    static JsonObject domainMap() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : store.domains().entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    static void register() {
        // DynamicDomain SLB: {"dm_error":0,"data":{"value":{key: domain}}} (DomainParser.parseDomainResponse),
        // any slbPath (queried with app_alias and key).
        StandInServer.Route slb = req -> Json.ok(Json.obj("value", domainMap()));
        route("api/domain/slb", slb);
        route("dynamic/domain", slb);
        // DynamicDomain COS: Base64 of a JSON object of key: domain (DomainParser.parseResponse).
        StandInServer.Route cos = req -> new StandInServer.Raw(200, "text/plain",
                Base64.getEncoder().encode(domainMap().toString().getBytes(StandardCharsets.UTF_8)));
        route("prokH47lNINn6285mX6/*", cos);
        route("testkH47lNINn6285mX6/*", cos);
        // The plain map, for a bundled-defaults asset or a runner.
        route("standin/domains", req -> domainMap());
        route("api/cfg/dy_alarm", req -> Json.ok(JsonNull.INSTANCE));
        route("api/self/point/report", req -> Json.ok(JsonNull.INSTANCE));

        route("api/app/visitor_config", req -> Json.ok(Json.obj("jiabai", false, "privacy_dialog_optimize", 0)));

        // Serviceik: connection config read by refresh/ConnRefreshManager (top-level fields).
        route("time/getconfig", req -> {
            JsonArray ips = new JsonArray();
            if (store.imAddress != null) ips.add(store.imAddress);
            JsonArray backup = new JsonArray();
            backup.add(store.base);
            return Json.obj("dm_error", 0, "error_msg", "", "single_ips", ips, "single_backup_uri", backup,
                    "connect_timeout", 5, "handshake_timeout", 5, "login_timeout", 5, "heartbeat_interval", 30,
                    "subscribe_timeout", 5, "backup_connect_timeout", 5, "backup_read_timeout", 10);
        });

        route("api/app/config", req -> {
            int me = req.caller();
            return Json.ok(Json.obj("jiabai", false, "server_time", store.now(), "post_switch", 1,
                    "enable_city_tab", true, "live_switch", 1, "mission_switch", true, "meme_switch", 1,
                    "is_need_real_name_auth", me > 0 && store.user(me).realNameRequired && store.user(me).realName == 0,
                    "real_name_auth_male_tip", "大额充值需先完成实名认证", "gender_modify_switch", me > 0 && store.user(me).gender < 0,
                    "show_has_read", true, "video_setting_switch", true, "guard_switch", 1,
                    // privacy settings the server offers (bit n: ActPrivacySetting row n); all but the cavalier (bit 0)
                    // unless the operator turned it on (StandInServer.offerCavalier)
                    "privacy_switch", cavalierOffered ? 0b111111 : 0b111110,
                    // functions the server turns on (bit n: AppConfigManager.isFunctionEnabled(n)): the recently-online
                    // notice (bit 0), the batch greet (bit 1), the daily sign-in (bit 2)
                    "function_switch", 0b111,
                    "kefu_param", Json.obj("kefu_app_id", 20184, "kefu_channel_id", 412)));
        });
        route("api/user/config", req -> {
            int me = req.caller();
            if (me == 0) return Json.fail(604, "请先登录");
            Map<String, Integer> s = store.user(me).switches;
            // not_reply_list_entry 0: the app has no page for the unreplied list, so its message list holds every conversation
            return Json.ok(Json.obj("charm_switch", s.getOrDefault("charm_switch", 1), "ip_show", s.getOrDefault("ip_show", 1),
                    "vibration", s.getOrDefault("vibration", 1), "screen_recording", 1,
                    "batch_greet_switch", s.getOrDefault("batch_greet_switch", 1),
                    "login_notify_switch", s.getOrDefault("login_notify_switch", 1),
                    "online_notify_quick_greet_switch", s.getOrDefault("online_notify_quick_greet_switch", 0),
                    "quick_greet_switch", s.getOrDefault("quick_greet_switch", 0), "quick_reply_entry", 1,
                    "not_reply_list_entry", 0, "invite_switch", 0, "free_gift_switch", true, "can_interactive", true,
                    "can_ask_for", true, "user_retain_gray", false, "user_retain_one_day", 0, "mission_pop", 0,
                    "heartbeat_windows_one_day", 0, "heartbeat_open", 0, "clean_net_secure_day", 0,
                    "clean_net_secure_frequency", 0, "live_entry", 1));
        });

        // Reports the app sends on start: accepted and logged.
        for (String p : new String[]{"api/event/report", "api/apm/report", "api/sla/report",
                "api/common/smid_monitor", "api/v1/launch/adPlan/device/activeInfo",
                "api/arms/quietlySdkReceived", "log/upload", "api/voice_card/share_h5_report"}) {
            route(p, req -> Json.ok(JsonNull.INSTANCE));
        }
        route("api/daily/keepalive", req -> {
            int me = req.caller();
            if (me == 0) return Json.fail(604, "请先登录");
            store.user(me).lastActive = store.now();
            return Json.ok(Json.obj("server_time", store.now()));
        });
        route("api/super/check", req -> Json.ok(Json.obj("is_super", false)));

        // Upload host: the body is the file (raw or multipart); the answer is the URL this server serves it at.
        StandInServer.Route upload = req -> {
            String ext = req.query.getOrDefault("sufix", "");
            if (ext.isEmpty()) ext = req.path.endsWith("image") ? "jpg" : req.path.endsWith("voice") ? "mp3" : "bin";
            String id = "u" + store.nextId.incrementAndGet() + "." + ext;
            byte[] data = req.contentType.startsWith("multipart") ? lastPart(req.raw, req.contentType) : req.raw;
            store.files.put(id, data);
            store.fileTypes.put(id, mime(ext));
            String url = store.base + "/files/" + id;
            StandInServer.log("upload " + data.length + " bytes -> " + url);
            return Json.obj("dm_error", 0, "error_msg", "", "url", url, "etag", Integer.toHexString(java.util.Arrays.hashCode(data)));
        };
        route("upload/image", upload);
        route("upload/voice", upload);
        route("upload/media", upload);
        route("api/media/upload", upload);
        route("files/*", req -> {
            String name = req.path.substring("files/".length());
            if (name.startsWith("portrait/")) return new StandInServer.Raw(200, "image/png", portrait(name));
            byte[] b = store.files.get(name);
            if (b == null) return new StandInServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return new StandInServer.Raw(200, store.fileTypes.getOrDefault(name, "application/octet-stream"), b);
        });
        // H5 and Kefu hosts: a plain page naming the path (the web pages themselves can't be had).
        StandInServer.Route page = req -> new StandInServer.Raw(200, "text/html; charset=utf-8",
                ("<html><head><title>" + req.path + "</title></head><body><h1>" + req.path + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
        route("fjsh/*", page);
        route("online-chat/*", page);
        route("help-feedback/*", page);
        route("imageproxy2/dimgm/scaleImage", req -> {
            String url = req.query.getOrDefault("url", "");
            int i = url.indexOf("/files/");
            if (i >= 0) {
                String name = url.substring(i + 7);
                if (name.startsWith("portrait/")) return new StandInServer.Raw(200, "image/png", portrait(name));
                byte[] b = store.files.get(name);
                if (b != null) return new StandInServer.Raw(200, store.fileTypes.getOrDefault(name, "image/jpeg"), b);
            }
            return new StandInServer.Raw(404, "text/plain", new byte[0]);
        });
    }

    static String mime(String ext) {
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "mp3":
                return "audio/mpeg";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    /** The bytes of the last part of a multipart body (the app adds the file after its form fields). */
    static byte[] lastPart(byte[] raw, String contentType) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return raw;
        String boundary = "--" + contentType.substring(bi + 9).replace("\"", "").trim();
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        int end = s.lastIndexOf(boundary);
        int start = s.lastIndexOf(boundary, end - 1);
        if (start < 0 || end < 0) return raw;
        int headersEnd = s.indexOf("\r\n\r\n", start);
        if (headersEnd < 0 || headersEnd > end) return raw;
        int from = headersEnd + 4, to = end - 2;
        return to > from ? s.substring(from, to).getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
    }

    /** A generated portrait: a coloured square with the user's initial. */
    static byte[] portrait(String name) throws Exception {
        int uid = 0;
        try {
            uid = Integer.parseInt(name.replaceAll("\\D", ""));
        } catch (NumberFormatException ignored) {
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((uid % 8) / 8f, 0.5f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 14, 40, 40);
        g.fillOval(14, 58, 68, 60);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }
}
