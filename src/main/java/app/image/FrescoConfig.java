/*
 * Builds and installs the Fresco image pipeline configuration. Network loading uses an OkHttp
 * client from the app's client factory, and bitmap memory limits come from
 * BitmapMemoryCacheSupplier. Bitmaps are RGB_565 with downsampling, work runs on the app's thread
 * pools, and there are two disk caches under the external image directory. A TrimmableRegistry is
 * registered for system memory callbacks and handed to the pipeline, so those callbacks trim
 * Fresco's caches. initialize is the entry point, and each call builds a fresh configuration.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.teltario.fjsh.networkretrofit.HttpClientFactory;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.quavatro.ingkee.common.storage.FileCacheManager;

import java.io.File;
import java.util.HashSet;

import app.device.AppContext;
import tech.fenmeria.config.InkeConfig;

public class FrescoConfig {

    public static Bitmap.Config bitmapConfig() {
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        return Bitmap.Config.RGB_565;
    }

    public static ImagePipelineConfig.Builder buildPipelineConfig(Context context) {
        TrimmableRegistry trimmableRegistry = new TrimmableRegistry();
        // Registering with the context is what delivers onTrimMemory and onLowMemory to the
        // registry, and each build registers a new instance.
        context.registerComponentCallbacks(trimmableRegistry);
        ImagePipelineConfig.Builder newBuilder = OkHttpImagePipelineConfigFactory.newBuilder(context, HttpClientFactory.INSTANCE.createClientBuilder().build()).setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheSupplier(AppContext.getActivityManager())).setBitmapsConfig(bitmapConfig()).setDownsampleEnabled(true).setExecutorSupplier(new PoolExecutorSupplier()).setMainDiskCacheConfig(mainDiskCacheConfig()).setSmallImageDiskCacheConfig(smallDiskCacheConfig()).setMemoryTrimmableRegistry(trimmableRegistry);
        if (InkeConfig.isTestFlavor) {
            HashSet hashSet = new HashSet();
            hashSet.add(new RequestLoggingListener());
            newBuilder.setRequestListeners(hashSet);
        }
        return newBuilder;
    }

    public static DiskCacheConfig mainDiskCacheConfig() {
        File externalImageDir = FileCacheManager.getExternalImageDir(true);
        File file = new File(externalImageDir, "cache");
        // The directory created here is the same base path plus base directory name that the disk
        // cache config below points at.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Caps the cache at 40 MiB, falling to 20 MiB and then 10 MiB as free disk space drops.
        return DiskCacheConfig.newBuilder(AppContext.getContext()).setBaseDirectoryPath(externalImageDir).setBaseDirectoryName("cache").setMaxCacheSize(41943040).setMaxCacheSizeOnLowDiskSpace(20971520).setMaxCacheSizeOnVeryLowDiskSpace(10485760).setVersion(0).build();
    }

    public static DiskCacheConfig smallDiskCacheConfig() {
        File externalImageDir = FileCacheManager.getExternalImageDir(true);
        File file = new File(new File(externalImageDir, "small"), "cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Uses the same limits as the main cache but a separate "small" subdirectory, so small
        // images are kept and evicted apart from the main cache.
        return DiskCacheConfig.newBuilder(AppContext.getContext()).setBaseDirectoryPath(new File(externalImageDir, "small")).setBaseDirectoryName("cache").setMaxCacheSize(41943040).setMaxCacheSizeOnLowDiskSpace(20971520).setMaxCacheSizeOnVeryLowDiskSpace(10485760).setVersion(0).build();
    }

    public static void initialize(Context context) {
        Fresco.initialize(context, buildPipelineConfig(context).build());
    }
}
