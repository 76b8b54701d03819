/*
 * Keeps a persisted session ID and replaces it when the app comes back after at least a minute
 * with no resumed activity. init stores the application context and the ID generator. start, run
 * once, creates an ID if none is stored and, when init came first, hooks activity resume and
 * pause. Resumes add a component description to an in-memory list, and pauses remove it and record
 * the time. Only a resume that finds the list empty checks the timeout. generateSessionId throws
 * without a generator, so init must come before the first start when no ID is stored.
 */
package app.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SessionManager {

    /**
     * One minute; because the check uses >=, a gap of exactly this long already counts as expired.
     */
    public static final long sessionTimeoutMillis = TimeUnit.MINUTES.toMillis(1L);
    public static final PrefStores.StringStore sessionIdStore = PrefStores.stringStore("track.session.manager.SESSION_ID", "");
    /**
     * Epoch milliseconds of the last pause, kept on disk so the timeout also spans process
     * restarts; with the default 0, the first resume ever finds now minus 0 far above the timeout
     * and issues a new ID.
     */
    public static final PrefStores.LongStore lastHideStore = PrefStores.longStore("track.session.manager.LAST_HIDE_TIMESTAMP", 0L);
    public static Context appContext;
    /**
     * compareAndSet lets exactly one caller run the ID check and register the callbacks.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Holds one entry per resume not yet matched by a pause; remove drops only the first equal
     * entry.
     */
    public static final List<String> activeComponents = new ArrayList<>();

    public static volatile SessionIdGenerator sessionIdGenerator = null;

    public static String generateSessionId() {
        if (sessionIdGenerator == null) {
            throw new IllegalStateException("没有sessionGenerator");
        }
        return sessionIdGenerator.generate();
    }

    public static String describe(Object component) {
        // Class name plus identity hash, such as "a.b.MainActivity@12345", so two instances of one
        // class get separate entries unless their identity hashes match.
        return component.getClass().getCanonicalName() + '@' + System.identityHashCode(component);
    }

    public static String getSessionId() {
        // start makes sure an ID is stored on first use; later calls just read the stored value.
        SessionManager.start();
        return sessionIdStore.getValue();
    }

    public static void start() {
        if (started.compareAndSet(false, true)) {
            if (TextUtils.isEmpty(sessionIdStore.getValue())) {
                String newSessionId = generateSessionId();
                sessionIdStore.setValue(newSessionId);
            }
            // Without init, the ID is still created, but no lifecycle callbacks are registered, so
            // resumes never rotate the session.
            if (appContext == null) {
                // init was not called
                return;
            }
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Only resumes and pauses drive the session logic; the other callbacks do
                    // nothing.
                    onComponentResumed(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    onComponentPaused(activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    public static void onComponentPaused(Object component) {
        String description = describe(component);

        activeComponents.remove(description);

        long now = System.currentTimeMillis();

        // Every pause overwrites the timestamp, even while other components stay resumed, so the
        // timeout counts from the most recent pause.
        lastHideStore.setValue(now);
    }

    public static void onComponentResumed(Object component) {
        // The check is captured before the add, so only the step from zero to one resumed
        // component can start a new session.
        boolean isFirstComponent = activeComponents.isEmpty();
        String description = describe(component);
        activeComponents.add(description);
        if (!isFirstComponent) {
            // 不是第一个Activity就不做
            return;
        }
        // Example: last pause at 1,000,000 ms and resume at 1,060,000 ms gives 60,000 >= 60,000,
        // so a new ID is stored; at 1,059,999 ms the old ID stays.
        boolean expired = System.currentTimeMillis() - lastHideStore.getValue() >= sessionTimeoutMillis;
        if (expired) {
            String nextSessionId = generateSessionId();
            sessionIdStore.setValue(nextSessionId);
        }

    }


    /**
     * @param appContext Application context
     * @param generator  生成sessionId的方法
     */
    public static void init(Context appContext, SessionIdGenerator generator) {
        // getApplicationContext keeps the long-lived application context rather than the caller's,
        // and start later casts it to Application.
        SessionManager.appContext = appContext.getApplicationContext();
        sessionIdGenerator = generator;
    }

    /**
     * Called by start when no ID is stored and by each expired first resume; the returned string
     * becomes the stored session ID.
     */
    public interface SessionIdGenerator {
        String generate();
    }

}
