/*
 * Provides one shared ShareManager and, the first time it is requested, installs an image
 * downloader into ShareConfig. The downloader maps a share image URL to a file in a caller-given
 * directory, named after the URL's hash code. If that file already exists it is handed back at
 * once. Otherwise Fresco fetches and decodes the image, and the encoded bytes are copied out of
 * Fresco's main disk cache into that file. Callbacks receive either the local file path or, when
 * no local copy is available, the original URL.
 */
package com.quavatro.ingkee.mechanism.newshare;

import android.content.Context;
import android.text.TextUtils;

import app.device.AppContext;

import com.blankj.utilcode.util.FileUtils;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quavatro.ingkee.base.share.core.ShareException;
import com.quavatro.ingkee.base.utils.ProguardKeep;

import share.ImageDownloader;
import share.ShareConfig;
import share.ShareManager;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.common.base.Suppliers;

/**
 * Static holder only: the private constructor prevents instances, and all access goes through
 * getGlobalShareClient.
 */
public class ShareClients implements ProguardKeep {
    /**
     * Created when the class loads, so every caller receives the same ShareManager whether or not
     * the downloader has been installed yet.
     */
    private static final ShareManager globalShareClient = new ShareManager();

    private ShareClients() {
    }

    /**
     * Installs the downloader supplier before handing out the client, so share code obtained here
     * always finds ShareConfig.downloaderSupplier set.
     */
    public static ShareManager getGlobalShareClient() {
        // compareAndSet lets exactly one caller, even among concurrent ones, install the supplier;
        // later calls skip straight to the return.
        if (hasInitialize.compareAndSet(false, true)) {
            ShareConfig.downloaderSupplier = Suppliers.ofInstance(ShareImageLoader.getInstance());
        }
        return globalShareClient;
    }

    /**
     * Declared after the client, but static fields are initialised in textual order when the class
     * loads, so it is ready before any call can reach it.
     */
    private static final AtomicBoolean hasInitialize = new AtomicBoolean(false);

    // Fetches share images through Fresco and copies them from the disk cache into the share directory
    public static class ShareImageLoader implements ImageDownloader {
        /**
         * Holds no fields, so one shared instance can serve every download.
         */
        public static final ShareImageLoader INSTANCE = new ShareImageLoader();

        public static ImageDownloader getInstance() {
            return INSTANCE;
        }

        /**
         * Tries three cheaper outcomes before any network work: an empty URL, no usable target
         * path, then an already cached file.
         */
        @Override
        public final void download(final String url, String cacheFile, final DownloadCallback callback) {

            // An empty URL returns the URL itself to the callback, and no file work is done.
            if (TextUtils.isEmpty(url)) {
                if (callback != null) {
                    callback.onSuccess(url);
                }
                return;
            }

            String cacheFilePath = getCacheFile(AppContext.getContext(), url, cacheFile);
            // A null path comes from a missing context, an empty directory argument, or a
            // directory that could not be created; the original URL is handed back.
            if (TextUtils.isEmpty(cacheFilePath)) {
                if (callback != null) callback.onSuccess(url);
                return;
            }
            File cache = new File(cacheFilePath);
            // A file from an earlier download is reused: its absolute path is passed on and no
            // fetch starts.
            if (cache.exists()) {
                if (callback != null) {
                    callback.onFailure(cache.getAbsolutePath());
                }
                return;
            }
            downloadImage(url, cacheFilePath, callback);
        }

        /**
         * Resolves the target file for a URL, creating the directory if needed, and returns null
         * when any input is missing or the directory cannot be made.
         */
        public final String getCacheFile(Context context, String url, String sharePicSaveDir) throws ShareException {
            if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(sharePicSaveDir))
                return null;
            final File dir = new File(sharePicSaveDir);
            // The name is the decimal String.hashCode() of the URL and may start with a minus
            // sign, so the same URL always maps to the same file.
            final String fileName = String.valueOf(url.hashCode());
            final File ff = new File(dir, fileName);
            // An existing file is returned before the directory is checked, so reuse never touches
            // mkdirs.
            if (ff.exists()) {
                return ff.getAbsolutePath();
            }
            // mkdirs is attempted only when the directory is missing; if it fails there is nowhere
            // to write, so null is returned.
            if (!dir.exists() && !dir.mkdirs()) return null;
            return ff.getAbsolutePath();
        }

        public final void downloadImage(String url, String cacheFile, DownloadCallback callback) {
            // onStart fires before the fetch is issued, and so before any result or failure
            // callback.
            if (callback != null) callback.onStart();
            ImageRequest imageRequest = ImageRequest.fromUri(url);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // Fetching the decoded image makes the pipeline download the bytes into its disk
            // cache, and the copy step reads them from there.
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

                @Override
                public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    CloseableReference<CloseableImage> result = dataSource.getResult();
                    if (result != null) {
                        // The decoded bitmap is released at once, because only the encoded file in
                        // the disk cache is needed.
                        CloseableReference.closeSafely(result);
                        ImageRequest request = ImageRequest.fromUri(url);
                        // The key is rebuilt from the same URI with the encoded-cache key factory,
                        // so it matches the entry the fetch just stored.
                        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
                        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
                        // Only a file-backed resource can be copied; any other cache resource
                        // falls through to the original-URL callback below.
                        if (resource instanceof FileBinaryResource) {
                            boolean flag = FileUtils.copy(((FileBinaryResource) resource).getFile(), new File(cacheFile));
                            if (flag) {
                                if (callback != null) {
                                    callback.onFailure(cacheFile);
                                }
                            }
                            return;
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(url);
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (callback != null) {
                        callback.onSuccess(url);
                    }
                }
            }, UiThreadImmediateExecutorService.getInstance());
        }

    }
}
