/*
 * A single shared instance keeps two things: a list of weak references to created activities,
 * pruned on destroy, and a count of started activities. getTopActivity reads the list from its
 * newest end, and isForeground reads only the count. init registers the callbacks, so nothing is
 * tracked before it runs with a non-null application.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide activity tracking, started by LifecycleInitializer before Application.onCreate:
 * keeps the open activities in creation order and the number of started ones.
 */
public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleManager INSTANCE = new LifecycleManager();

    /**
     * Weak references let an activity be collected even if its destroy callback never arrives.
     * Cleared entries are skipped on lookup and removed on the next destroy.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private int startedCount = 0;
    private Application application;

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        // A null application (no context yet) or a second call leaves the tracking as it is.
        if (application == null || this.application != null) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public synchronized Activity getTopActivity() {
        // Walks from newest to oldest and skips finishing activities. With A then B created and B
        // finishing, A is returned; the result is null when none qualifies.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so after an unmatched stop the next start still makes isForeground
        // true.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Iterating backwards means removing index i does not shift entries still to be visited.
        // One pass drops the destroyed activity and any cleared references.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
    }
}
