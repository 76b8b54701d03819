/*
 * Shares the content's subject and text through the system chooser as a plain-text SEND intent,
 * reporting under the RECORD target. The chooser starts from getContext, and usesActivityContext
 * returns true for the base class. If no activity can take the chooser, the listener gets error
 * 202.
 */
package share3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.quavatro.ingkee.base.share.core.ShareException;
import com.quavatro.ingkee.base.share.core.ShareTarget;

import content.ShareContent;
import share.ShareListener;
import share2.ShareTask;

/**
 * 调用系统的文本分享
 */

public class TextIntentShare extends ShareTask {

    public TextIntentShare(Activity activity, ShareListener callback) {
        super(activity, callback);
    }

    @Override
    public ShareTarget getShareTarget() {
        return ShareTarget.RECORD;
    }

    @Override
    public boolean isOfflineCapable() {
        return true;
    }

    @Override
    public boolean usesActivityContext() {
        return true;
    }

    @Override
    public void attachListener(ShareContent shareContent) {
        super.attachListener(shareContent);
        Intent createChooser = Intent.createChooser(createShareIntent(shareContent.getSubject(), shareContent.getText()), "分享到：");
        try {
            // No success callback follows startActivity; only the not-found path notifies the
            // listener.
            getContext().startActivity(createChooser);
        } catch (ActivityNotFoundException e) {
            ShareListener callback = getCallback();
            if (callback != null) {
                callback.onError(getShareTarget(), 202, new ShareException("activity not found"));
            }
        }
    }

    /**
     * Subject and text go in as the SUBJECT and TEXT extras with type text/plain, stored as given
     * even when null.
     */
    public final Intent createShareIntent(String subject, String text) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        return intent;
    }
}
