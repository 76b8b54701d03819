/*
 * Shows a loading layout in a dialog with no window background, and LoadingBuilder creates,
 * configures and shows it in one step.
 */
package com.galleza.common.ui.dialog;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.teltario.fjsh.R;

public class IkLoadingDialog extends BaseDialog {

    public IkLoadingDialog(Context context) {
        this(context, 0);
    }

    public IkLoadingDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void initView() {
        setContentView(R.layout.ik_loading_dialog);
        final Window window = getWindow();
        if (window != null) {
            // With the window background cleared, only the layout is visible.
            window.setBackgroundDrawable(null);
        }
    }

    public static class LoadingBuilder {
        public final Context context;
        /**
         * Defaults to false, so the dialog is not cancelable unless this is set.
         */
        public boolean cancelable;

        public LoadingBuilder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * create already calls show, so the returned dialog is on screen and should not be shown
         * again.
         */
        public IkLoadingDialog create() {
            IkLoadingDialog dialog = new IkLoadingDialog(this.context);
            dialog.initView();
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
