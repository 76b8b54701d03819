/*
 * A copy share action that puts the content's main text on the system clipboard and shows a copied
 * toast.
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

/**
 * 复制链接
 */

public class CopyShare extends ShareTask {

    public CopyShare(Activity activity, ShareListener callback) {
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
        // Copies getText rather than getCopyText, and the clip gets a null label.
        String text = shareContent.getText();
        Object systemService = context.getSystemService("clipboard");
        ClipData clipData = ClipData.newPlainText(null, text);
        ((ClipboardManager) systemService).setPrimaryClip(clipData);
        // No listener is notified, unlike in CopyCallbackShare, so the toast is the only sign that
        // the copy happened.
        ToastHelper.showDelayed(getContext().getResources().getString(R.string.share_sdk_share_copy));
    }
}
