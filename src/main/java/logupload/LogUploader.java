/*
 * Runs one upload job: it gathers every regular file under the given log directories, drops those
 * the pattern excludes, writes them into a single zip file in app storage and POSTs it to the
 * server's log push endpoint. start runs collection and zipping on a new thread, and the HTTP call
 * then runs on the shared TaskRunner pool. The zip is deleted once the upload finishes or fails.
 * Each listener callback is posted to a main-looper handler. Failure codes are 1001 for no paths,
 * 1002 for no files, 1003 for a zip error and 1005 for an upload error.
 */
package logupload;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import storage.StorageUtils;
import logging.Logger2;

public class LogUploader {
    public UploadConfig config;
    public UploadListener listener;

    public Pattern filter = null;
    public Long taskId = null;

    /**
     * Main-looper handler through which every listener callback, including progress from
     * FileRequestBody, is delivered.
     */
    public Handler handler;
    public CopyOnWriteArraySet<String> logPaths;

    public LogUploader(UploadConfig config, CopyOnWriteArraySet<String> logPath, Pattern filter,
                       Long taskId, UploadListener listener) {
        this.handler = new Handler(Looper.getMainLooper());
        this.config = config;
        this.logPaths = logPath;
        this.filter = filter;
        this.taskId = taskId;
        this.listener = listener;
    }

    /**
     * These static accessors let FileRequestBody reach the handler and listener of the uploader it
     * belongs to.
     */
    public static Handler getHandler(LogUploader uploader) {
        return uploader.handler;
    }

    public static UploadListener getListener(LogUploader uploader) {
        return uploader.listener;
    }

    public void start() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                zipAndUpload(logPaths);
            }
        }, "LogUploadTask").start();
    }

    /**
     * 执行压缩和上传过程
     */
    public final void zipAndUpload(CopyOnWriteArraySet<String> logPaths) {

        Logger2.flush();

        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }

        if (logPaths == null || logPaths.size() <= 0) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(1001, "No LogPaths");
                    }
                });
            }
            return;
        }

        // The archive is named after the current time in milliseconds and placed in the storage
        // directory for the config's context, so separate runs get separate files.
        File logRootDir = new File(StorageUtils.getStorageDir(config.getContext()) + File.separator + System.currentTimeMillis() + ".zip");
        if (!logRootDir.exists()) {
            try {
                logRootDir.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        List<File> logFiles = new ArrayList<>();
        for (String logPath : logPaths) {
            File logDir = new File(logPath);
            // Missing paths, non-directories and directories that cannot be listed are skipped, so
            // one bad entry does not stop the others.
            if (!logDir.exists() || !logDir.isDirectory() || logDir.listFiles() == null) {
                continue;
            }

            ArrayList<File> files = collectFiles(logPath, new ArrayList<>());
            if (files != null) {
                logFiles.addAll(files);
            }
        }

        // An empty result after filtering ends the run with code 1002, whether nothing was found
        // or every file matched the pattern.
        List<File> filteredLogFiles = filterFiles(logFiles);
        if (filteredLogFiles.size() <= 0) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(1002, "Nothing in LogPath or LogPath is Wrong");
                    }
                });
            }
            return;
        }

        zipFiles(logRootDir, filteredLogFiles, new ZipCallback() {

            @Override
            public void onSuccess(File zip) {
                // Zipping has finished on the worker thread, and the upload moves to the
                // TaskRunner pool.
                uploadFileAsync(zip);
            }

            @Override
            public void onError(Exception error) {
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(1003, "ZipError");
                        }
                    });
                }
            }
        });
    }

    public final void uploadFileAsync(final File zip) {
        TaskRunner.execute(() -> uploadFile(zip));
    }

    /**
     * 拷贝文件
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies until read returns -1 and leaves both streams open, so the zip stream stays
        // usable for the next entry.
        byte[] buffer = new byte[2048];
        while (true) {
            int read = in.read(buffer);
            if (read == -1) {
                break;
            }
            out.write(buffer, 0, read);
        }
    }

    /**
     * Lets zipFiles report either the finished archive or the IOException that stopped it;
     * zipAndUpload uses it to start the upload or to report code 1003.
     */
    public interface ZipCallback {
        void onSuccess(File zip);

        void onError(Exception error);
    }

    /**
     * 把文件压缩成zip包
     */
    public void zipFiles(final File zipFile, final Iterable<File> fileList, ZipCallback callback) {
        try {
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
            int fileIndex = 1;
            for (File file : fileList) {
                if (file != null) {
                    String fileName = file.getAbsolutePath();
                    // Entries are named by position and base name, so the third file
                    // /data/logs/app.log becomes 3_app.log; the prefix keeps files with the same
                    // name from different directories apart.
                    int slashIndex = fileName.lastIndexOf("/");
                    if (slashIndex != -1) {
                        String simpleName = fileName.substring(slashIndex + 1);
                        fileName = (fileIndex++) + "_" + simpleName;
                    }
                    ZipEntry zipEntry = new ZipEntry(fileName);
                    zos.putNextEntry(zipEntry);
                    FileInputStream in = new FileInputStream(file);
                    LogUploader.copyStream(in, zos);
                    in.close();
                    zos.closeEntry();
                }
            }
            // The stream is finished and closed before onSuccess, so the upload reads a complete
            // archive.
            zos.finish();
            zos.close();
            if (callback != null) {
                callback.onSuccess(zipFile);
            }
        } catch (IOException e) {
            // Any IOException, whether from opening the zip or from reading one file, abandons the
            // whole archive.
            if (callback != null) {
                callback.onError(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * 过滤不需要上传的文件
     */
    public final List<File> filterFiles(List<File> fileList) {
        // With no pattern, the same list instance is returned unchanged.
        if (filter == null) {
            return fileList;
        }
        List<File> filteredFiles = new ArrayList<File>();
        if (fileList == null || fileList.isEmpty()) {
            return filteredFiles;
        }

        for (File file : fileList) {
            String filePath = file.getPath();
            // matches requires the whole path to fit, so a pattern such as .*\.tmp excludes
            // /logs/a.tmp but not /logs/a.tmp.log.
            if (!filter.matcher(filePath).matches()) {
                filteredFiles.add(file);
            } else {
                Log.v("LogUploader", "日志上传，过滤文件：" + filePath);
            }
        }

        return filteredFiles;
    }

    /**
     * Both helpers run on the main thread through the handler, and they are posted only when a
     * listener is set.
     */
    private void onUploadSuccess(String url) {
        listener.onSuccess(url);
    }

    private void onUploadError(Throwable e) {
        listener.onFailure(1005, e.getMessage());
    }

    private void uploadFile(File file) {
        try {
            Logger2.info("LogUploader", "Start upload log file: " + file.getCanonicalPath());

            OkHttpClient httpClient = config.getOkHttpClient();
            // Query parameters identify the app, the user and the Android API level; task_id is
            // added only for server-requested uploads.
            HttpUrl parseUrl = HttpUrl.parse(config.getBaseDomain() + "/api/log/push");
            HttpUrl.Builder urlBuilder = parseUrl.newBuilder()
                    .addQueryParameter("app_name", config.getAppName())
                    .addQueryParameter("uid", config.getUid())
                    .addQueryParameter("osversion", "Android " + Build.VERSION.SDK_INT);
            Long taskId = this.taskId;
            if (taskId != null) {
                urlBuilder.addQueryParameter("task_id", taskId.toString());
            }
            HttpUrl httpUrl = urlBuilder.build();
            Request request = new Request.Builder()
                    .url(httpUrl)
                    .post(new FileRequestBody(this, file))
                    .build();

            Response response = httpClient.newCall(request).execute();
            String data = response.body().string();
            response.close();

            JSONObject jsonObject = new JSONObject(data);
            // The server's data.url value is passed to the listener as the address of the uploaded
            // file.
            final String responseUrl = jsonObject.optJSONObject("data").optString("url");

            if (listener != null) {
                handler.post(() -> onUploadSuccess(responseUrl));
            }
            Logger2.info("LogUploader", "Upload log file success: " + responseUrl);
        } catch (final Throwable e) {
            if (listener != null) {
                handler.post(() -> onUploadError(e));
            }
            Logger2.error("LogUploader", "Upload log file fail: " + e.getMessage());
        } finally {
            // The archive is deleted whether the upload succeeded or not, so archives do not pile
            // up in storage.
            deleteFile(file);
        }
    }

    /**
     * A failed delete is only logged, and exceptions are swallowed, so cleanup never changes the
     * upload outcome.
     */
    public static void deleteFile(File file) {
        try {
            boolean isSuccess = file.delete();
            if (!isSuccess) {
                Log.w("Uploader", "delete file failed, file = " + file);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 收集日志目录下的所有文件
     */
    public final ArrayList<File> collectFiles(String parentPath, ArrayList<File> dirFiles) {
        // Returns null for an empty, missing or non-directory root. Otherwise it walks the tree
        // depth-first, appends every regular file to dirFiles and returns that same list.
        if (TextUtils.isEmpty(parentPath)) {
            return null;
        }
        File parentDir = new File(parentPath);
        if (!parentDir.exists()) {
            Logger2.error("IKLogUploadManager", "Find a non-existent path!!!  path info: " + parentPath);
            return null;
        }
        if (!parentDir.isDirectory()) {
            Logger2.error("IKLogUploadManager", "Find a path which is not dir!!!  path info: " + parentPath);
            return null;
        }

        File[] subFiles = parentDir.listFiles();
        if (subFiles != null) {
            for (int i = 0; i < subFiles.length; i++) {
                File subFile = subFiles[i];
                if (subFile.isDirectory()) {
                    // The recursive result is ignored because files are appended to the shared
                    // dirFiles list; a null return for a subdirectory just adds nothing.
                    collectFiles(subFile.getAbsolutePath(), dirFiles);
                } else if (subFile.isFile()) {
                    dirFiles.add(subFile);
                }
            }
        }

        return dirFiles;
    }

}
