/*
 * Callbacks for one share, keyed by ShareTarget. ShareListenerAdapter folds the three final
 * outcomes into a single finish call: success as 200, cancel as 201, and an error with its own
 * code and cause. Progress is ignored and onStart is left to subclasses.
 */
package share;

import com.quavatro.ingkee.base.share.core.ShareTarget;

public interface ShareListener
{
    void onStart(ShareTarget target);

    /**
     * @param target      分享目标
     * @param progressTip 提示语
     */
    void onProgress(ShareTarget target, String progressTip);

    /**
     * @param target 分享目标
     */
    void onSuccess(ShareTarget target, int resId);

    /**
     * @param target 分享目标
     * @param code   错误码
     * @param e      异常
     */
    void onError(ShareTarget target, int code, Throwable e);

    void onCancel(ShareTarget target);

    abstract class ShareListenerAdapter implements ShareListener
    {
        @Override
        public final void onError(ShareTarget target, int code, Throwable e)
        {
            finish(target, code, e);
        }

        @Override
        public final void onCancel(ShareTarget target)
        {
            finish(target, 201, null);
        }

        @Override
        public void onProgress(ShareTarget target, String progressTip)
        {

        }

        @Override
        public final void onSuccess(ShareTarget target, int r)
        {
            // The int passed to onSuccess is dropped; finish always sees 200.
            finish(target, 200, null);
        }

        public abstract void finish(ShareTarget target, int code, Throwable error);
    }
}
