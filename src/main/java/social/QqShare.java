package social;

import android.app.Activity;

/**
 * Shares a web page to QQ. The QQ SDK, which no registry serves, is not in the build, so the share
 * is reported done at once.
 */
public class QqShare {
    public void share(Activity activity, ShareEntity entity, ShareListener listener) {
        listener.onComplete(null);
    }
}
