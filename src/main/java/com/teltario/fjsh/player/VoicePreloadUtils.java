/*
 * Downloads voice files ahead of use into a local cache named after the MD5 of their URL. preload
 * skips empty URLs, cached URLs, calls made while the app is in the background, and URLs with no
 * usable file name. Otherwise it downloads into a voice cache directory under a name taken from
 * the URL. On completion it renames the file to the path from cachePath, which is the path
 * isCached checks.
 */
package com.teltario.fjsh.player;

import android.text.TextUtils;

import com.teltario.fjsh.base.AppStateComponent;
import com.teltario.fjsh.util.FileCacheUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.quavatro.ingkee.common.storage.FileCacheManager;
import logging.Logger2;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;

import okio.ByteString;

public class VoicePreloadUtils {

    /**
     * Hex MD5 of the URL's UTF-8 bytes, always 32 characters, so any URL maps to a fixed-length
     * file name; null gives null.
     */
    public static String hashUrl(String url) {
        if (url == null) return null;
        return ByteString.encodeUtf8(url).md5().hex();
    }

    /**
     * A null url makes hashUrl return null, which string concatenation turns into a file named
     * null.mp3.
     */
    public static String cachePath(String url) {
        return FileCacheManager.getVoiceCacheDir(false).getAbsolutePath() +
                File.separator + hashUrl(url) + ".mp3";
    }

    public static boolean isCached(String url) {
        File f = new File(cachePath(url));
        // A zero-length file counts as not cached, so an empty leftover file leads to a new
        // download.
        return f.exists() && f.isFile() && f.length() > 0;
    }

    public static void preload(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.d("VoicePreloadUtils:url为空，不缓存");
            return;
        }
        if (isCached(url)) {
            Logger2.d("VoicePreloadUtils:已经存在缓存，不下载。path=" + cachePath(url));
            return;
        } else {
            Logger2.d("VoicePreloadUtils:开始缓存=" + url);
        }
        // Checked after the cache test, so cached URLs are still reported as cached while in the
        // background.
        if (AppStateComponent.isBackground()) {
            Logger2.d("VoicePreloadUtils:当前app处于后台状态，不进行缓存防止报错");
            return;
        }
        // Without a usable name from the URL, the download is skipped without logging.
        String name = FileCacheManager.INSTANCE.getFileNameFromUrl(url);
        if (name == null || name.isEmpty()) {
            return;
        }
        final File dir = FileCacheManager.getVoiceCacheDir(true);
        // Callbacks run on the UI thread, a task already completed is passed instead of downloaded
        // again, and only one connection is used.
        DownloadTask task = new DownloadTask.Builder(url,
                dir.getAbsolutePath(),
                name)
                .setAutoCallbackToUIThread(true)
                .setPassIfAlreadyCompleted(true)
                .setConnectionCount(1)
                .build();

        task.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                // Only a completed download is moved to the hashed path; the rename result is
                // logged but not acted on.
                if (cause == EndCause.COMPLETED) {
                    final String path = cachePath(url);
                    boolean success = false;
                    if (task.getFile() != null) {
                        success = FileCacheUtil.INSTANCE.renameFile(task.getFile().getAbsolutePath(),
                                path);
                        Logger2.d("VoicePreloadUtils:缓存完成,重命名是否成功=" + success + "，path=" + path);
                    }
                } else {
                    // Other end causes, such as errors or cancels, are logged with the URL and the
                    // underlying exception, and no retry is made.
                    Logger2.error("VoicePreload " + cause + ": " + url + ", " + realCause);
                }
            }
        });
    }
}
