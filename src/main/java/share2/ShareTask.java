/*
 * Base for one share action toward a ShareTarget. The constructor picks the context, keeps the
 * ShareListener and builds a ShareImageHelper whose progress callbacks report through that
 * listener. showMessage posts a string as progress on the main thread, and dismiss reports an
 * error. Subclasses name the target and may override the context choice and the lifecycle hooks,
 * which do nothing here.
 */
package share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.device.AppContext;
import app.share2.ShareImageHelper;

import com.quavatro.ingkee.base.share.core.ShareException;
import com.quavatro.ingkee.base.share.core.ShareTarget;

import content.ShareContent;

import share.ShareListener;

public abstract class ShareTask {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final ShareListener callback;

    public Context context;

    public final ShareImageHelper compressor;


    public ShareTask(Activity activity, ShareListener shareListener) {
        initContext(activity);
        this.callback = shareListener;
        // compressCallback is already assigned here, because instance field initializers run
        // before the constructor body.
        this.compressor = new ShareImageHelper(compressCallback);

    }

    public Context getContext() {
        return context;
    }

    public ShareListener getCallback() {
        return callback;
    }

    public final void initContext(Activity activity) {
        // Called from the constructor, so an override of usesActivityContext runs before the
        // subclass's own fields are assigned.
        if (usesActivityContext()) {
            this.context = activity;
        } else {
            this.context = activity.getApplicationContext();
        }
    }

    public boolean usesActivityContext() {
        return false;
    }

    public boolean isOfflineCapable() {
        return false;
    }

    public abstract ShareTarget getShareTarget();

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ShareListener callback) {

    }

    public void onShareStart() {

    }

    public void release() {
        context = null;
        // MAIN_HANDLER is static and shared, so this drops pending runnables posted by any
        // ShareTask, not just this one.
        MAIN_HANDLER.removeCallbacksAndMessages(null);
    }

    public static void postToMain(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public final ShareImageHelper.ProgressListener compressCallback = new ShareImageHelper.ProgressListener() {
        @Override
        public void showMessage(int text) {
            showCompressError(text);
        }

        @Override
        public void dismiss() {
            // Error code -242 with a ShareException goes straight to the callback, without passing
            // through the main handler.
            if (ShareTask.this.getCallback() != null) {
                ShareTask.this.getCallback().onError(ShareTask.this.getShareTarget(), -242,
                        new ShareException("Image compress failed"));
            }
        }
    };

    public final void showCompressError(int resKey) {
        String message = AppContext.getString2(resKey);
        notifyMessage(message);
    }

    public final void notifyMessage(final String message) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                // The callback is checked when the runnable runs, not when it is posted.
                if (ShareTask.this.getCallback() != null) {
                    ShareTask.this.getCallback().onProgress(ShareTask.this.getShareTarget(), message);
                }
            }
        });
    }

    public void attachListener(ShareContent shareContent) {
        // Hands the content to the helper twice, saving to external storage first and then copying
        // to the cache.
        compressor.saveContentImageToExternal(shareContent);
        compressor.copyContentImageToCache(shareContent);
    }
}
