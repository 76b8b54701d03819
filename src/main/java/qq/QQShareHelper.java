package qq;

import android.content.Intent;

/**
 * Stand-in for the QQ share SDK's result handling, which no registry serves: a result that comes
 * back to the activity is reported to the listener as done (RESULT_OK) or cancelled.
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
}
