/*
 * Two-button confirm dialog with a title, an optional content line, and cancel and confirm buttons
 * that both route to onClick. Its initDialogAttrs override installs a back-key handler that
 * honours backBlocked. Neither button closes the dialog by itself: each click goes only to the
 * OnBtnClickListener, so with no listener set the buttons do nothing.
 */
package com.quavatro.ingkee.base.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.teltario.fjsh.R;

public class InkeDialogTwoButton extends CommonDialog {

    public boolean backBlocked = false;
    public TextView contentView;
    public TextView titleView;
    public Button cancelButton;
    public Button confirmButton;
    public OnBtnClickListener btnClickListener;

    public InkeDialogTwoButton(Context context) {
        // The super constructor runs this class's initDialogAttrs, so the key listener that reads
        // backBlocked exists before the layout is set.
        super(context);
        setContentView(R.layout.dialog);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.contentView = (TextView) findViewById(R.id.txt_content);
        // Content starts hidden; setContentAndShow fills it and makes it visible.
        this.contentView.setVisibility(View.GONE);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton = (Button) findViewById(R.id.btn_confirm);
        this.confirmButton.setOnClickListener(this);
    }

    /**
     * 隐藏文本显示
     */
    public void hideContent() {
    	this.contentView.setVisibility(View.GONE);
    }

    
    /**
     * Returns the content view so callers can style it further.
     */
    public TextView setContentAndShow(CharSequence contentString) {
    	this.contentView.setText(contentString);
    	this.contentView.setVisibility(View.VISIBLE);
		return this.contentView;
    }

    public void setContentGravity(int gravity) {
    	this.contentView.setGravity(gravity);
    }

    /**
     * 禁止返回按钮
     */
    public void setBackBlocked(boolean blocked) {
        // Passing false lets the back key dismiss the dialog again.
        this.backBlocked = blocked;
    }

    public void setCancelText(String titleString) {
        this.cancelButton.setText(titleString);
    }

    public void setCancelTextColor(int color) {
        this.cancelButton.setTextColor(color);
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
        }

        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        setOnKeyListener((dialog, keyCode, event) -> {
            // backBlocked is read on each key event, so it takes effect while the dialog is
            // showing. A blocked back key is consumed; other keys are passed on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isShowing() && !backBlocked) {
                dialog.dismiss();
            }
            
            return keyCode == KeyEvent.KEYCODE_BACK && backBlocked;
        });
    }

    /**
     * Overloads Dialog.setTitle with a String parameter: String arguments land on the title view,
     * and other CharSequences go to the window title.
     */
    public void setTitle(String titleString) {
        this.titleView.setText(titleString);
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
        // Replaces the title's typeface with the default typeface in the given style.
        this.titleView.setTypeface(Typeface.defaultFromStyle(style));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are compared against the two buttons; clicks from any other view are ignored.
        if (id == R.id.btn_cancel) {
            if (btnClickListener != null) {
                // The listener decides whether the dialog closes; nothing here dismisses it.
                btnClickListener.onCancel(this);
            }
        } else if (id == R.id.btn_confirm) {
            if (btnClickListener != null) {
                btnClickListener.onConfirm(this);
            }
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener clickListener) {
        this.btnClickListener = clickListener;
    }

    public interface OnBtnClickListener {
        /**
         * Both callbacks receive this dialog typed as InkeDialogTwoButton, so its setters stay
         * reachable.
         */
        void onCancel(InkeDialogTwoButton dialog);
        void onConfirm(InkeDialogTwoButton dialog);
    }
}
