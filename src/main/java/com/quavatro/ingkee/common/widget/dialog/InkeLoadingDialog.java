/*
 * Shows a centered, cancelable loading dialog whose content is inflated from ik_loading_dialog
 * when the dialog is first created. The constructors set the window gravity and cancel rules
 * through initWindow. showSafely and dismissSafely check the Activity behind the dialog's context
 * before calling show or dismiss, and both return the dialog so calls can be chained.
 */
package com.quavatro.ingkee.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.teltario.fjsh.R;

public class InkeLoadingDialog extends Dialog {
    public boolean cancelOnTouchOutside = true;

    public InkeLoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
        initWindow();
    }

    public InkeLoadingDialog(Context context, boolean cancelOnTouchOutside) {
        super(context, R.style.CommonDialog);
        // Assigned before initWindow so that setCanceledOnTouchOutside uses the caller's value;
        // the one-argument constructor keeps the initializer's true.
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        initWindow();
    }

    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.ik_loading_dialog, null);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(rootView);
        }
    }

    public InkeLoadingDialog dismissSafely() {

        if (isShowing()) {

            // The themed Dialog constructor wraps the passed context in a ContextThemeWrapper, so
            // the base context here is the one given to the constructor.
            Context context = ((ContextWrapper) this.getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        this.dismiss();
                    } catch (Exception ignored) {
                        // ignored
                    }
                }
            } else {
                // A non-Activity base context is dismissed with no lifecycle check, and exceptions
                // from dismiss are dropped in both branches.
                try {
                    this.dismiss();
                } catch (Exception ignored) {
                    // ignored
                }
            }

        }
        return this;
    }

    public InkeLoadingDialog showSafely() {
        if (!isShowing()) {
            Context context = ((ContextWrapper) this.getContext()).getBaseContext();
            // Unlike dismissSafely, a base context that is not an Activity leaves the dialog
            // hidden.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    this.show();
                }
            }
        }
        return this;
    }
}
