/*
 * Provides a one-shot cancellation flag that tells an optional listener and an optional platform
 * CancellationSignal. cancel2 changes state under this object's monitor, then runs both callbacks
 * outside it with cancelling set. setOnCancelListener waits for cancelling to clear before
 * swapping the listener, and it invokes a newly set listener at once if cancellation already
 * happened.
 */
package app.support.cancel;

import android.os.Build;
import android.os.CancellationSignal;

public final class CancellationHelper {

    public boolean cancelled;

    public boolean cancelling;

    /**
     * Must hold an android.os.CancellationSignal when non-null, because cancel2 casts it.
     */
    public Object cancellationSignal;

    public OnCancelListener cancelListener;

    public interface OnCancelListener {
        /**
         * Called when {@link CancellationHelper#cancel2} is invoked.
         */
        public void onCancel();
    }

    public void cancel2() {
        OnCancelListener listener;
        Object signal;

        synchronized (this) {
            // 已经取消了, 不再处理
            if (cancelled) {
                // Only the first call notifies anyone; later calls return immediately.
                return;
            }

            cancelled = true;
            // 标识此时活跃事件
            // 回调监听事件, 以便某些交给外部协调完成的业务, 能够感知到事件
            cancelling = true;
            // Captured under the lock but invoked after it is released, so callbacks run without
            // holding the monitor.
            listener = cancelListener;
            signal = cancellationSignal;
        }

        try {
            if (listener != null) {
                listener.onCancel();
            }

            if (signal != null) {
                // 此处还通知了系统级cancel事件给OS, 让OS底层完成的业务(比如数据库查询耗时查询)能够感知到并中断
                int sdkInt = Build.VERSION.SDK_INT;
                ((CancellationSignal) signal).cancel();
            }
        } finally {
            // 事件解除, 通知所有等待cancelling解除的事件
            synchronized (this) {
                // Runs even if a callback throws, so threads in waitWhileCancelling are always
                // woken.
                cancelling = false;
                notifyAll();
            }
        }
    }

    public boolean isCancelled() {
        synchronized (this) {
            return cancelled;
        }
    }

    /**
     * 循环等待cancelling释放了才释放等待
     */
    public final void waitWhileCancelling() {
        // Caller must hold this object's monitor, since wait requires it; interrupts are swallowed
        // and waiting continues.
        while (cancelling) {
            try {
                wait();
            } catch (InterruptedException ex) {
            }
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            waitWhileCancelling();
            if (cancelListener == listener) {
                return;
            }

            cancelListener = listener;
            // 已经取消了, 则直接通知外部取消事件
            if (!cancelled || listener == null) {
                return;
            }
        }

        // Called outside the lock, just like the callbacks in cancel2.
        listener.onCancel();
    }
}
