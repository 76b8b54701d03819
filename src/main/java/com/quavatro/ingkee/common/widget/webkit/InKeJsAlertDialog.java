/*
 * One-button dialog that reports every dismissal, whatever caused it, to the inherited
 * confirmListener as a confirm; with no listener set, dismissal reports nothing.
 */
package com.quavatro.ingkee.common.widget.webkit;

import android.content.Context;
import android.content.DialogInterface;

import com.quavatro.ingkee.base.ui.dialog.InkeDialogOneButton;

public class InKeJsAlertDialog extends InkeDialogOneButton implements DialogInterface.OnDismissListener {

    public InKeJsAlertDialog(Context context) {
        super(context);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog != null && confirmListener != null) {
            confirmListener.onConfirm(this);
        }
    }
}
