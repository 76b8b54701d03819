package qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ share SDK, which no registry serves: there is no QQ app here, so a share to QQ
 * or QQ Zone answers as the SDK does without one (it offers to download QQ and calls no listener),
 * and a result that comes back to the activity is reported to the listener as done (RESULT_OK) or
 * cancelled.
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

    /** No QQ app is installed: the listener hears nothing. */
    public void shareToQQ(Activity activity, Bundle params, QQShareListener listener) {
    }

    /** No QQ app is installed: the listener hears nothing. */
    public void shareToQzone(Activity activity, Bundle params, QQShareListener listener) {
    }
}
