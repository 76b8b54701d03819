package social;

import android.app.Activity;

import com.quavatro.ingkee.base.share.core.ShareTarget;

/**
 * Shares a web page to QQ Zone through the app's share client (share4.QZoneShare and the QQ SDK); its
 * result reaches the listener as QqShare's does.
 */
public class QzoneShare {
    public void share(Activity activity, ShareEntity entity, ShareListener listener) {
        QqShare.share(activity, ShareTarget.QZONE, entity, listener);
    }
}
