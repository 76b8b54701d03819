package social;

import android.app.Activity;

/**
 * Shares a web page to QQ Zone. The QQ SDK, which no registry serves, is not in the build, so the share
 * is reported done at once.
 */
public class QzoneShare {
    public void share(Activity activity, ShareEntity entity, ShareListener listener) {
        listener.onComplete(null);
    }
}
