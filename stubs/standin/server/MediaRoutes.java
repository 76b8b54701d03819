/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): the XoL media host (the domain map's
 * kaiming_apm key) that the media layer (com.galleza.common.xolmedia) calls: Zego token, cloud config (none set:
 * the layer keeps its own defaults), heartbeat, audit notify, log tasks, the FaceUnity resource pack and the
 * tracker's report. Answers in the shapes the layer's handlers read.
 */
package standin.server;

import com.google.gson.JsonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static standin.server.StandInServer.route;

final class MediaRoutes {
    /** user id -> token issued to it. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** user id -> time of its last heartbeat (ms). */
    static final Map<String, Long> HEARTBEATS = new ConcurrentHashMap<>();
    /** user id -> log task waiting for its upload (id). */
    static final Map<String, Long> LOG_TASKS = new ConcurrentHashMap<>();
    /** task id -> bytes of the log pushed for it. */
    static final Map<Long, Integer> LOGS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_TASK = new AtomicLong(1);

    private MediaRoutes() {
    }

    /** Test-only: asks a user's app to upload its media log (taken on its next log task check). */
    static long requestLogTask(String uid) {
        long id = NEXT_TASK.getAndIncrement();
        LOG_TASKS.put(uid, id);
        return id;
    }

    static void register() {
        // DefaultTokenHandler: {"data":{"token":...}}, from app_name and user_id.
        route("api/kaiming/token", req -> {
            String uid = req.str("user_id", "");
            String token = "standin-" + req.str("app_name", "") + "-" + uid + "-" + System.currentTimeMillis();
            TOKENS.put(uid, token);
            return Json.ok(Json.obj("token", token));
        });
        // DefaultCloudConfigHandler reads data as the cloud config JSON: no overrides are set here.
        route("api/kaiming/media/cloud/config", req -> Json.ok(Json.obj()));
        // DefaultHeartbeatHandler: the uid field of its JSON body.
        route("api/kaiming/media/heartbeat", req -> {
            String uid = req.str("uid", "");
            long now = System.currentTimeMillis();
            HEARTBEATS.put(uid, now);
            return Json.ok(Json.obj("uid", uid, "time", now));
        });
        // DefaultIllegalHandler reports a ban shown to the user.
        route("api/kaiming/media/audit/notify", req -> {
            StandInServer.log("media audit notify " + req.body);
            return Json.ok(JsonNull.INSTANCE);
        });
        // DefaultLogUploader: NetworkResponseModel<GetLogTaskResponse?>; data null when no task waits.
        route("api/kaiming/media/log/task", req -> {
            String uid = req.str("uid", "");
            Long task = LOG_TASKS.get(uid);
            if (task == null) return Json.ok(JsonNull.INSTANCE);
            return Json.ok(Json.obj("app_name", req.str("app_name", ""), "user_id", parseLong(uid), "task_id", task));
        });
        // The log upload for a task: UploadFileResponse {dm_error, error_msg, url}.
        route("api/kaiming/media/log/task/push", req -> {
            String uid = req.str("uid", "");
            Long task = LOG_TASKS.remove(uid);
            long id = task == null ? 0 : task;
            LOGS.put(id, req.raw == null ? 0 : req.raw.length);
            return Json.flat(Json.obj("url", StandInServer.baseUrl() + "/api/kaiming/media/log/" + id));
        });
        // FUServerResourceLoader: {"data":{"url":...}} of a zip with the FaceUnity bundles.
        route("api/kaiming/media/sdk/resource", req -> Json.ok(Json.obj("url", StandInServer.baseUrl()
                + "/api/kaiming/media/sdk/resource/file/" + req.str("sdk", "fu") + "-" + req.str("sdk_version", "") + ".zip")));
        route("api/kaiming/media/sdk/resource/file/*", req -> new StandInServer.Raw(200, "application/zip", resourceZip()));
        route("api/kaiming/media/sdk/resource/result", req -> Json.ok(JsonNull.INSTANCE));
        // ArmsTrackerHandler's report.
        route("api/arms/quietlySdkReceived", req -> Json.ok(JsonNull.INSTANCE));
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The FaceUnity stand-in reads no bundle content; the pack holds the two files the loader looks for. */
    private static byte[] resourceZip() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String name : new String[]{"model/ai_face_processor_lite.bundle", "graphics/face_beautification.bundle"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
