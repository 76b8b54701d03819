/*
 * A copy share action that puts the content's copy text on the system clipboard, reports success
 * to the listener and shows a copied toast. isOfflineCapable returns true, since no network is
 * involved.
 */
package share3;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quavatro.ingkee.base.share.core.ShareTarget;
import com.teltario.fjsh.R;

import content.ShareContent;
import app.device.AppContext;
import share.ShareListener;
import share2.ShareTask;
import app.toast.ToastHelper;

public class CopyCallbackShare extends ShareTask {

    public CopyCallbackShare(Activity activity, ShareListener callback) {
        super(activity, callback);
    }

    @Override
    public ShareTarget getShareTarget() {
        return ShareTarget.COPY;
    }

    @Override
    public boolean isOfflineCapable() {
        return true;
    }

    @Override
    public void attachListener(ShareContent shareContent) {
        super.attachListener(shareContent);
        Context context = AppContext.getContext();
        // Uses getCopyText, whereas CopyShare copies getText.
        String copy = shareContent.getCopyText();
        Object systemService = context.getSystemService("clipboard");
        ClipData clipData = ClipData.newPlainText(null, copy);
        ((ClipboardManager) systemService).setPrimaryClip(clipData);
        ShareListener callback = getCallback();
        if (callback != null) {
            // Success is reported with COPY and code 0 right after the clip is set and before the
            // toast; a null listener is skipped.
            callback.onSuccess(ShareTarget.COPY, 0);
        }
        ToastHelper.showDelayed(getContext().getResources().getString(R.string.share_sdk_share_copy));
    }
}
