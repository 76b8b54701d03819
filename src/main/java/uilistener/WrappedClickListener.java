package uilistener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

/**
 * Wraps a dialog button's click listener and drops it once the dialog's window is detached, so
 * the listener is not kept after the dialog is gone.
 */
public class WrappedClickListener implements DialogInterface.OnClickListener {
    private DialogInterface.OnClickListener delegate;

    public WrappedClickListener(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }

    public void attachTo(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                delegate = null;
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogInterface.OnClickListener listener = delegate;
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
