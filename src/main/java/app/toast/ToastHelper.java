/*
 * Shows a centered toast whose content is an inflated custom text view. showToastView shows it at
 * once; showDelayed shows it after a 200 ms delay through a shared main-thread handler. Each new
 * showDelayed call drops any pending message, so a burst of calls shows only the last text.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.teltario.fjsh.R;

public class ToastHelper {
    /**
     * One ToastUtils instance, configured once to center with no offset, serves every call.
     */
    public final static ToastUtils toast = ToastUtils.make().setGravity(Gravity.CENTER, 0, 0);
    /**
     * Bound to the main looper, so handleMessage and the toast always run on the UI thread
     * whatever thread posted.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages without text are ignored. Errors from inflating or showing are printed so
            // they do not escape into the main loop.
            if (msg.obj != null)
                try {
                    showToastView(Utils.getApp(), msg.obj.toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
        }
    };

    public static void showDelayed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Clears pending messages of what 0. For example, calls at 0 ms and 150 ms show only
            // the second text, at 350 ms.
            if (handler.hasMessages(0))
                handler.removeMessages(0);
            handler.sendMessageDelayed(handler.obtainMessage(0, msg), 200);
        }
    }

    public static void showToastView(Context context, String msg) {
        // A fresh view is inflated on each call, with no parent.
        TextView contentView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        contentView.setText(msg);
        toast.show(contentView);
    }

}
