/*
 * One-button tip dialog. The constructor inflates its layout, looks up the title, content and
 * confirm views, and routes confirm clicks to onClick. Its initDialogAttrs override replaces the
 * base key handling with one that honours backBlocked. The confirm button either calls the
 * registered OnConfirmListener or, if none is set, dismisses the dialog.
 */
package com.quavatro.ingkee.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.teltario.fjsh.R;

public class InkeDialogOneButton extends CommonDialog {
    public boolean backBlocked = false;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmButton;
    public OnConfirmListener confirmListener;

    public InkeDialogOneButton(Context context) {
        // The super constructor calls this class's initDialogAttrs, so the key listener is
        // installed before backBlocked is initialized. This works because the listener reads the
        // field only when a key arrives.
        super(context);
        setContentView(R.layout.dialog_tip_onebutton);
        setCancelable(true);
        // Touches outside cancel the dialog unless a caller turns this off after construction.
        setCanceledOnTouchOutside(true);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.contentView = (TextView) findViewById(R.id.txt_content);
        this.confirmButton = (TextView) findViewById(R.id.btn_confirm);
        this.confirmButton.setOnClickListener(this);
    }

    public static InkeDialogOneButton create(Context context) {
        return new InkeDialogOneButton(context);
    }

    /**
     * Takes a String, so calls with a String resolve here and set the title view, while calls with
     * another CharSequence still reach Dialog.setTitle.
     */
    public void setTitle(String titleString) {
        this.titleView.setText(titleString);
    }

    public void hideTitle() {
        this.titleView.setVisibility(View.GONE);
    }

    public String getContent() {
        return this.contentView.getText().toString();
    }

    public void setContent(CharSequence contentString) {
        this.contentView.setText(contentString);
    }

    public void setContentGravity(int gravity) {
        this.contentView.setGravity(gravity);
    }

    public void setConfirmText(String confirmText) {
        this.confirmButton.setText(confirmText);
    }

    public void setConfirmTextColor(int color) {
        this.confirmButton.setTextColor(color);
    }


    @Override
    public void initDialogAttrs(Context context) {
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().width = LayoutParams.WRAP_CONTENT;
            dialogWindow.getAttributes().height = LayoutParams.WRAP_CONTENT;
            dialogWindow.getAttributes().y = 0;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(dialogWindow.getAttributes());

            // Unlike the base version, the owner Activity is set only when the window exists.
            if (context instanceof Activity) {
                setOwnerActivity((Activity) context);
            }
        }

        setOnKeyListener((dialog, keyCode, event) -> {
            // backBlocked is read on each key event, so setBackBlocked also affects a dialog that
            // is already showing. A blocked back key is consumed; otherwise the false return passes the key on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isShowing() && !backBlocked) {
                dialog.dismiss();
            }
            
            return keyCode == KeyEvent.KEYCODE_BACK && backBlocked;
        });
    }


    public void setBackBlocked(boolean blocked) {
        this.backBlocked = blocked;
    }

    public void setTitleColor(int color) {
        this.titleView.setTextColor(color);
    }

    /**
     * 设置标题文本的字体样式{@link Typeface} ,例如加粗， 斜体，普通。
     *
     * @param style{@link Typeface#NORMAL} or {@link Typeface#BOLD} or {@link
     *                                  Typeface#BOLD_ITALIC}or {@link Typeface#ITALIC}
     */
    public void setTitleStyle(int style) {
        // defaultFromStyle returns the default typeface in that style rather than changing the
        // view's current font.
        this.titleView.setTypeface(Typeface.defaultFromStyle(style));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // A listener takes over the click entirely and must dismiss the dialog itself; the
            // button closes the dialog only when no listener is set.
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            } else {
                dismiss();
            }
        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        /**
         * Receives this dialog, so the callback can dismiss it.
         */
        void onConfirm(Dialog dialog);
    }

}
