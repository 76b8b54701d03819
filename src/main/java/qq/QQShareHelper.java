package qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ share SDK, which no registry serves: shares to QQ and QQ Zone are reported
 * done at once, and a result that comes back to the activity is reported to the listener as done
 * (RESULT_OK) or cancelled.
 */
public class QQShareHelper {
    public static boolean handleResultData(Intent data, QQShareListener listener) {
        if (listener == null) return false;
        if (data != null) listener.onComplete(data); else listener.onCancel();
        return true;
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, QQShareListener listener) {
        if (listener == null) return false;
        if (resultCode == android.app.Activity.RESULT_OK) listener.onComplete(data); else listener.onCancel();
        return true;
    }

    public final String appId;

    public QQShareHelper(String appId) {
        this.appId = appId;
    }

    public static QQShareHelper create(String appId, Context context) {
        return new QQShareHelper(appId);
    }

    /** No QQ client is reachable, so a share to QQ is reported done at once. */
    public void shareToQQ(Activity activity, Bundle params, QQShareListener listener) {
        listener.onComplete(params);
    }

    /** No QQ client is reachable, so a share to QQ Zone is reported done at once. */
    public void shareToQzone(Activity activity, Bundle params, QQShareListener listener) {
        listener.onComplete(params);
    }
}
