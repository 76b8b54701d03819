package listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

/**
 * Wraps a dialog's show listener and drops it once the dialog's window is detached, so a
 * listener that holds an activity is not kept after the dialog is gone.
 */
public class ZegoVideoMediaControl implements DialogInterface.OnShowListener {
    private DialogInterface.OnShowListener delegate;

    public ZegoVideoMediaControl(DialogInterface.OnShowListener delegate) {
        this.delegate = delegate;
    }

    public void bind(Dialog dialog) {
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
    public void onShow(DialogInterface dialog) {
        DialogInterface.OnShowListener listener = delegate;
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}
