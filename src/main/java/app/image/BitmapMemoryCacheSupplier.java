/*
 * Supplies Fresco's bitmap memory-cache limits, sizing the byte limit from the device's per-app
 * memory class and leaving every limit except the 256-entry cap at Integer.MAX_VALUE.
 */
package app.image;

import android.app.ActivityManager;
import android.util.Log;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

import app.device.AppContext;

public class BitmapMemoryCacheSupplier implements Supplier<MemoryCacheParams> {
    public final ActivityManager activityManager;

    public BitmapMemoryCacheSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int maxCacheSize = computeMaxCacheSize();
        if (AppContext.isDebuggable()) {
            Log.e("BitmapMemoryCache", "maxCacheSize = " + maxCacheSize);
        }
        return new MemoryCacheParams(maxCacheSize, 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * The memory class is in megabytes and is scaled to bytes. Below 32 MiB the result is 4 MiB,
     * and below 64 MiB it is 6 MiB. Otherwise it is a fifth of the class, capped at 20 MiB. For
     * example, class 96 gives 100663296 / 5 = 20132659, which is under the cap.
     */
    public final int computeMaxCacheSize() {
        int min = Math.min(this.activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);
        if (min < 33554432) {
            return 4194304;
        }
        if (min < 67108864) {
            return 6291456;
        }
        return Math.min(20971520, min / 5);
    }
}
