/*
 * Reports foreground and background changes to a single callback. It registers itself with the
 * application on the first setCallback; later calls only swap the callback, so registration
 * happens once. One counter of started activities decides both transitions.
 */
package kk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.device.AppContext;
import jk.BehaviorMonitor;

/**
 * Counts started activities: the app goes to the background when the count drops to zero and
 * comes back when it rises from zero.
 */
public class BehaviorMonitorImpl implements BehaviorMonitor, Application.ActivityLifecycleCallbacks {
    public Callback callback;
    public int startedCount;
    public boolean registered;

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
        if (!registered) {
            registered = true;
            AppContext.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the step from 0 to 1 reports foreground, so opening a second activity (1 to 2)
        // stays silent.
        if (startedCount == 1 && callback != null) {
            callback.onStateChanged(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count never drops below zero, so a stop without a matching start cannot push it
        // negative.
        if (startedCount > 0) {
            startedCount--;
        }
        // Any stop that leaves the count at zero reports background, for example 1 to 0 when the
        // last visible activity stops, and also a stop that was already at zero.
        if (startedCount == 0 && callback != null) {
            callback.onStateChanged(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
