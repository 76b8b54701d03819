/*
 * Bridges Android memory callbacks to Fresco's trim mechanism. Fresco registers its trimmables
 * here, and a system low-memory event or a high trim level trims every registered one. The trim
 * type is chosen by whether the app's process is showing. A single lock guards the set for both
 * registration and the trim loop.
 */
package app.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.quavatro.ingkee.base.utils.android.Processes;

import java.util.HashSet;
import java.util.Set;

import app.device.AppContext;

public class TrimmableRegistry  implements MemoryTrimmableRegistry, ComponentCallbacks2 {
    public final Object lock = new Object();
    /**
     * This is a HashSet, so registering the same trimmable twice keeps one entry and it is trimmed
     * once per event.
     */
    public final Set<MemoryTrimmable> trimmables = new HashSet();

    public TrimmableRegistry() {
    }

    @Override // com.facebook.common.memory.MemoryTrimmableRegistry
    public void registerMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
        synchronized (this.lock) {
            this.trimmables.add(memoryTrimmable);
        }
    }

    @Override // com.facebook.common.memory.MemoryTrimmableRegistry
    public void unregisterMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
        synchronized (this.lock) {
            this.trimmables.remove(memoryTrimmable);
        }
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
        Context context = AppContext.getContext();
        // Foreground versus background is decided once per event, from the app's own package,
        // before the lock is taken.
        MemoryTrimType memoryTrimType = Processes.isProcessShowing(context, context.getPackageName()) ? MemoryTrimType.OnSystemLowMemoryWhileAppInForeground : MemoryTrimType.OnSystemLowMemoryWhileAppInBackground;
        // Holding the lock while iterating keeps concurrent register or unregister calls from
        // changing the set mid-loop.
        synchronized (this.lock) {
            for (MemoryTrimmable memoryTrimmable : this.trimmables) {
                memoryTrimmable.trim(memoryTrimType);
            }
        }
    }

    @Override // android.content.ComponentCallbacks2
    public void onTrimMemory(int i) {
        // This level and higher ones (for example COMPLETE, 80)
        // trigger a full low-memory trim, and lower levels are ignored.
        if (i >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            // Lower levels such as TRIM_MEMORY_RUNNING_LOW and TRIM_MEMORY_BACKGROUND never reach
            // this call.
            onLowMemory();
        }
    }
}
