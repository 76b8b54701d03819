/*
 * Runs one share at a time from an Activity. share asks ShareTaskFactory for a task for the
 * target, wraps the caller's listener in a ForwardingListener that logs, shows progress as toasts
 * and releases the task on a final outcome, and then starts the task; exceptions thrown while
 * starting become onError calls. The task and wrapper are kept so that onActivityResult can route
 * results back to the running task, and a new share or cancelCurrent releases a task that is still
 * held.
 */
package share;

import android.app.Activity;
import android.content.Intent;

import com.quavatro.ingkee.base.share.core.ShareException;
import com.quavatro.ingkee.base.share.core.ShareTarget;

import content.ShareContent;
import logging.Logger2;
import share2.ShareTask;
import com.google.common.base.Preconditions;
import app.toast.ToastHelper;

public class ShareManager
{
    public final ShareTaskFactory factory = new ShareTaskFactory();
    /**
     * The current task or null; replaced by each share call and cleared by cancelCurrent.
     */
    public ShareTask shareTask;
    /**
     * The ForwardingListener of the latest share, handed to the task with each activity result.
     */
    public ShareListener listener;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        if (shareTask != null)
        {
            shareTask.onActivityResult(activity, requestCode, resultCode, data, listener);
        }
    }

    public final void cancelCurrent()
    {
        if (shareTask != null)
        {
            shareTask.release();
        }
        shareTask = null;
    }

    public void share(Activity activity, ShareTarget target, ShareContent shareParams, ShareListener listener)
    {
        ShareConfig.checkDownloaderConfigured();
        Preconditions.checkNotNull(shareParams, "shareParams 不能为null");

        // The previous task is released before a new one is created, so at most one task is held.
        if (shareTask != null)
        {
            shareTask.release();
            shareTask = null;
            Logger2.warn("开始下一次分享了，但是上一次分享还没有完成，activity: %s, target: %s, params: %s", activity, target, shareParams);
        }

        ForwardingListener listenerProxy = new ForwardingListener(listener);
        this.listener = listenerProxy;
        ShareTask task = factory.createShareTask(activity, target, listenerProxy);
        // The wrapper learns its task only after creation because the factory needs the wrapper
        // first; a release before this point finds no task.
        listenerProxy.setTask(task);
        shareTask = task;

        if (task != null)
        {
            try
            {
                // onStart comes before attachListener so the listener sees the start before any
                // progress or result the task reports while starting.
                listenerProxy.onStart(target);
                task.attachListener(shareParams);
            } catch (ShareException e)
            {
                Logger2.error("分享过程中发生异常 target: %s, params: %s, exception=%s", target, shareParams, e.getMessage());
                listenerProxy.onError(target, e.getCode(), e);
            } catch (Exception e)
            {
                Logger2.error("分享过程中发生异常 target: %s, params: %s, exception=%s", target, shareParams, e.getMessage());
                // Failures other than ShareException are reported as -236; a ShareException keeps
                // its own code.
                listenerProxy.onError(target, -236, e);
            } finally
            {
                // Offline-capable tasks are released as soon as starting returns, even after an
                // error, so they receive no later onActivityResult.
                if (task.isOfflineCapable())
                    cancelCurrent();
            }
        } else
        {
            // A null task is reported as -237.
            listenerProxy.onError(target, -237, new ShareException("Unknown share type"));
        }
    }

    public static class ForwardingListener implements ShareListener
    {
        public ShareListener delegate;
        public ShareTask task;

        public ForwardingListener(ShareListener listener)
        {
            this.delegate = listener;
        }

        @Override
        public void onError(ShareTarget target, int code, Throwable e)
        {
            Logger2.warn("%s 分享失败：code: %s", target, code);
            if (delegate != null)
            {
                delegate.onError(target, code, e);
            }
            release();
        }

        @Override
        public void onStart(ShareTarget target)
        {
            Logger2.info("%s 开始分享", target);
            if (delegate != null)
            {
                delegate.onStart(target);
            }
        }

        @Override
        public void onCancel(ShareTarget target)
        {
            Logger2.info("%s 分享取消", target);
            if (delegate != null)
            {
                delegate.onCancel(target);
            }
            release();
        }

        @Override
        public void onProgress(ShareTarget target, String progressTip)
        {
            Logger2.info("%s 分享进度: %s", target, progressTip);
            // Progress goes only to a delayed toast and never to the delegate.
            ToastHelper.showDelayed(progressTip);
        }

        @Override
        public void onSuccess(ShareTarget target, int code)
        {
            Logger2.info("%s 分享成功, code: %s", target, code);
            if (delegate != null)
            {
                delegate.onSuccess(target, code);
            }
            release();
        }

        public void setTask(ShareTask task)
        {
            this.task = task;
        }

        /**
         * Clearing the delegate means outcomes reported after the first final one are logged but
         * no longer forwarded.
         */
        public final void release()
        {
            if (task != null)
            {
                task.release();
            }
            task = null;
            delegate = null;
        }
    }
}
