// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, JitPack only; the app carries it as
// com.galleza.common.appupdate), which no registry serves: the network service the updater asks to
// check for a new version and to download it. Only the members the app's service implements.
package com.galleza.common.appupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    void download(String url, String path, String fileName, DownloadCallback callback);

    /** Result of a version check request. */
    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    /** Progress of an apk download; progress is a fraction of total bytes. */
    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
