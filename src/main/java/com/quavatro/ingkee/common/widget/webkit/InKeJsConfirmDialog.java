/*
 * Two-button dialog that forwards positive and negative clicks and its own dismissal to one
 * ConfirmDialogListener. Clicks on views with other ids are ignored, and the base onClick is never
 * called.
 */
package com.quavatro.ingkee.common.widget.webkit;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton;

public class InKeJsConfirmDialog extends InkeDialogTwoButton implements DialogInterface.OnDismissListener {
    /**
     * Null until setmOnClickListener is called; while null, clicks and dismissal reach no one.
     */
    public ConfirmDialogListener clickListener;

    public InKeJsConfirmDialog(Context context) {
        super(context);
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive: // 确定
                if (this.clickListener != null) {
                    clickListener.onPositiveClick(this);
                }
                break;
            case R.id.negative: // 取消
                if (this.clickListener != null) {
                    clickListener.onNegativeClick(this);
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on any dismissal, so a button callback does not replace it: a listener may see a
        // click and then onDismissed for the same dialog.
        if (clickListener != null) {
            clickListener.onDismissed(this);
        }
    }

    public void setmOnClickListener(final ConfirmDialogListener listener) {
        this.clickListener = listener;
    }

    public interface ConfirmDialogListener {

        void onPositiveClick(InkeDialogTwoButton dialog); //确定按钮按下

        void onNegativeClick(InkeDialogTwoButton dialog); //取消按钮按下

        void onDismissed(InkeDialogTwoButton dialog);

    }
}
