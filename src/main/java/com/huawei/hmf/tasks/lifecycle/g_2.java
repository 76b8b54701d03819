/*
 * A fragment that keeps weak references to cancellable tasks, cancels whichever ones can still be
 * reached when its host stops, and then empties the list.
 */
package com.huawei.hmf.tasks.lifecycle;

import task.CancellableTask;

import android.app.Activity;
import android.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class g_2 extends Fragment {
    public static final WeakHashMap<Activity, WeakReference<g_2>> b = new WeakHashMap<>();
    public final List<WeakReference<CancellableTask<?>>> a = new ArrayList<>();

    @Override // android.app.Fragment
    public final void onStop() {
        super.onStop();
        // Cancel every task that is still alive once the host stops
        synchronized (this.a) {
            for (WeakReference<CancellableTask<?>> reference : this.a) {
                // A reference whose task has already been collected returns null and is skipped.
                CancellableTask<?> task = reference.get();
                if (task != null) {
                    task.cancel();
                }
            }
            // Emptying the list under the same lock means a later stop sees only tasks that were
            // added after this one.
            this.a.clear();
        }
    }
}
