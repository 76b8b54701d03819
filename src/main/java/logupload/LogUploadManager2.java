/*
 * Keeps one process-wide upload manager that holds the upload configuration, the set of log
 * directories and an optional exclusion pattern, and starts LogUploader runs from them. init
 * stores the config once and schedules a one-time query. That query runs when the main thread is
 * idle or after a delay, and asks the server on a background thread whether a log fetch task
 * exists. A found task id, or a direct upload call, adds the logger's directory to the shared path
 * set and hands the set, filter and listener to a new LogUploader.
 */
package logupload;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import logging.Logger2;

public class LogUploadManager2 {

    private static final String TAG = "IKLogUploadManager";

    public static final LogUploadManager2 instance = new LogUploadManager2();

    public static LogUploadManager2 getInstance() {
        return instance;
    }

    /**
     * Null until init; every upload path checks it and refuses to run without it, and init refuses
     * to replace it once set.
     */
    public UploadConfig config;

    /**
     * Paths accumulate across calls and are never removed here; because this is a set, adding the
     * same log directory again leaves a single entry.
     */
    public final CopyOnWriteArraySet<String> logPaths = new CopyOnWriteArraySet<String>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When set, files whose full path matches are left out of the archive; null keeps every file.
     */
    public Pattern filter = null;

    public void init(UploadConfig config) {
        if (this.config != null) {
            Logger2.warn(TAG, "IKLogUploader has been initialized, reject to re-initialize.");
            return;
        }

        Logger2.info(TAG, "BizName: " + config.getAppName());
        Logger2.info(TAG, "BaseDomain: " + config.getBaseDomain());

        this.config = config;

        scheduleQueryTask();

        Logger2.notice(TAG, "IKLogUploader is initialized.");
    }

    public void queryFetchTask() {
        // Read once into a local so the background task uses the same config that passed the null
        // check.
        final UploadConfig config = this.config;
        if (config == null) {
            Logger2.error(TAG, "IKLogUploadManager is not initialized, reject to query fetch task.");
            return;
        }
        Logger2.info(TAG, "querying log fetch task ...");
        TaskRunner.execute(() -> requestFetchTask(config));
    }

    private void requestFetchTask(UploadConfig config) {
        try {
            OkHttpClient httpClient = config.getOkHttpClient();
            HttpUrl parseUrl = HttpUrl.parse(config.getBaseDomain() + "/api/log/task");
            if (parseUrl == null) {
                Logger2.error(TAG, "Wrong domain: " + config.getBaseDomain());
                return;
            }
            HttpUrl httpUrl = parseUrl.newBuilder()
                    .addQueryParameter("app_name", config.getAppName())
                    .addQueryParameter("uid", config.getUid())
                    .build();
            Request request = new Request.Builder()
                    .url(httpUrl)
                    .get()
                    .build();

            Response response = httpClient.newCall(request).execute();
            ResponseBody body = response.body();
            if (body == null) {
                Logger2.info(TAG, "No log fetch task.");
                return;
            }
            String data = body.string();
            response.close();

            JSONObject json = new JSONObject(data);
            JSONObject dataJson = json.optJSONObject("data");
            if (dataJson == null) {
                Logger2.info(TAG, "No log fetch task.");
                return;
            }

            // optLong yields 0 when task_id is missing or not a number, so 0 is treated as no
            // task.
            long taskId = dataJson.optLong("task_id");
            if (taskId == 0) {
                Logger2.info(TAG, "No log fetch task.");
                return;
            }

            Logger2.info(TAG, "Query log fetch task: " + taskId);
            // Server-requested uploads have no caller waiting for them, so results go to a
            // listener that ignores them.
            uploadWithTaskId(new NoOpUploadListener(this), taskId);
        } catch (Exception e) {
            Logger2.error(TAG, "Query log fetch task fail: " + e.getMessage(), e);
        }
    }

    public final void scheduleQueryTask() {
        // On API 23 and above the main looper's queue is reachable directly, so the query waits
        // for the first idle moment instead of a fixed delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //noinspection ConstantConditions
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {

                @Override
                public boolean queueIdle() {
                    queryFetchTask();
                    // Returning false removes the idle handler, so the query runs only once.
                    return false;
                }
            });
        } else {
            // Delay 10 seconds before querying the task.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryFetchTask();
                }
            }, 10 * 1000L);
        }
    }

    public void startUpload(CopyOnWriteArraySet<String> logPaths, UploadListener listener, Long taskId) {
        if (config == null) {
            Logger2.error(TAG, "You should init loguploader First!!!");
            return;
        }
        new LogUploader(config, logPaths, filter, taskId, listener).start();
    }

    public void upload(final UploadListener listener) {
        uploadWithTaskId(listener, null);
    }

    public void uploadWithTaskId(final UploadListener listener,
                                 Long taskId) {
        String logPath = null;
        if (Logger2.getConfig() != null) {
            logPath = Logger2.getConfig().getLogDir();
        }
        if (!TextUtils.isEmpty(logPath)) {
            logPaths.add(logPath);
        }
        startUpload(logPaths, listener, taskId);
    }

}
