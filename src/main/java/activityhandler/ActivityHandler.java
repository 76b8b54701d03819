package activityhandler;

import android.app.Activity;

/**
 * Decides, for an activity that is being created, whether it is redirected elsewhere.
 * BaseInkeApplication holds the one InKeApplication installs and calls it from
 * shouldHandleActivity.
 */
public interface ActivityHandler {
    /**
     * Returns true when the activity was redirected and should not go on with its own start.
     */
    boolean handleActivity(Activity activity);
}
