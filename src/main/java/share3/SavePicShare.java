/*
 * A share task for the save-picture target, marked offline capable, whose attachListener only runs
 * the base class behaviour.
 */
package share3;

import android.app.Activity;

import com.quavatro.ingkee.base.share.core.ShareTarget;

import content.ShareContent;
import share.ShareListener;
import share2.ShareTask;

/**
 * 保存图片
 */

public class SavePicShare extends ShareTask {

    public SavePicShare(Activity activity, ShareListener callback) {
        super(activity, callback);
    }

    @Override
    public ShareTarget getShareTarget() {
        return ShareTarget.SAVE_PIC;
    }

    @Override
    public boolean isOfflineCapable() {
        return true;
    }

    @Override
    public void attachListener(ShareContent shareContent) {
        // Nothing is saved in this class; all work is left to ShareTask.
        super.attachListener(shareContent);
    }
}
