/*
 * Base dialog that sizes its window to wrap content, centers it, records an Activity context as
 * its owner and dismisses on the first back press. show and dismiss do nothing while the owning
 * Activity is finishing. Errors thrown by dismiss are logged rather than propagated.
 */
package com.quavatro.ingkee.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.teltario.fjsh.R;

public class CommonDialog extends Dialog implements android.view.View.OnClickListener {
    public static final int OUT_DISMISS = 0;
    public static final int BACK_DISMISS = 1;
    
    public interface OnTouchTypeListener {
    }

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        // Subclasses override initDialogAttrs, and it runs from this constructor, before the
        // subclass's field initializers and constructor body.
        initDialogAttrs(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        initDialogAttrs(context);
    }

    /**
     * 设置Dialog属性
     */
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
            // Repeats from a held back key are ignored; returning false still lets the default key
            // handling see the event.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isShowing()) {
                dialog.dismiss();
            }
            
            return false;
        });
    }

    private OnTouchTypeListener mIKDialogOnTouchType = null;

    public void setIKDialogOnTouchType(OnTouchTypeListener listener) {
    }

    @Override
    public void show() {
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()
                    || ((Activity) getContext()).isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing, or one whose Activity is already finishing,
        // returns early; in the latter case the dialog stays showing.
        if (!isShowing()) {
            return;
        }

        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        
        try {
            super.dismiss();
        } catch (Exception e) {
            logging.Logger2.d(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isOutOfBounds(getContext(), event);
        return super.onTouchEvent(event);
    }

    /**
     * Compares the event's coordinates with the decor view's size widened by the window touch
     * slop. With width 600 and slop 16, x = 617 is outside and x = 616 is inside. A missing window
     * counts as inside.
     */
    public boolean isOutOfBounds(Context context, MotionEvent event) {
        final Window window = getWindow();
        if (null == window){
            return false;
        }
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
