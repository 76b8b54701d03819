/*
 * Shows an image-list view as its own window over the app and closes it on back, on an outside
 * touch or when the view asks. attach stores the context, links the view back to this presenter,
 * wraps it in a full-size MDecorView and fetches the WindowManager. setPhotos or setPhotosAt then
 * fill the view, and show adds the wrapper with layout params whose flags come from the public
 * boolean fields. dismiss lets the DismissListener veto closing and otherwise removes the window.
 * attach must come first; without it, show, setPhotosAt and removeDecorView only log and return.
 */
package com.teltario.fjsh;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.List;

public class IKPhotoPresent implements Dismissible {
    static final String TAG = "IKPhotoPresent";

    public ImageListView view;
    public DismissListener dismissListener;
    public boolean touchable = true;//true是否可以获取鼠标焦点
    public boolean watchOutsideTouch = false;//true监听外部按键
    public boolean layoutInScreen = true;

    /**
     * 默认会占据全屏
     */
    public boolean fullscreen = true;
    /**
     * 是否按照系统中充满屏幕的方案放置 WindowInsets
     */
    public boolean fitsSystemWindows = false;
    public boolean notTouchModal = false;
    public boolean splitTouch = true;
    /**
     * 是否弹出后占用键盘
     */
    public boolean focusable = true;

    public Context context;
    public WindowManager windowManager;

    public boolean layoutNoLimits = false;

    /**
     * @param flags 原始 flags
     * @return 新生成的flag
     */
    public final int applyFlags(int flags) {
        // 清除某些情况下的设置
        flags &= ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH);
        // 可获取焦点
        if (!focusable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        //true是否可以获取鼠标焦点
        if (!touchable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        //true监听外部按键
        if (watchOutsideTouch) {
            flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        //显示的时候，可以超出屏幕，不会被限制在屏幕中
        if (!layoutInScreen || layoutNoLimits) {
            // Turning layoutInScreen off or turning layoutNoLimits on is each enough to add this
            // flag.
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }
        //占领整个屏幕（状态栏，导航栏部分）
        if (fullscreen) {
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        if (fitsSystemWindows) {
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        }
        if (notTouchModal) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        if (splitTouch) {
            flags |= 0x40000000;
        }
        // The listed bits are cleared first, so only the fields decide them. With default fields,
        // any input keeps its other bits, loses the listed ones, and gains FLAG_LAYOUT_IN_SCREEN
        // plus the 0x40000000 bit.
        return flags;
    }

    public FrameLayout decorView;

    /**
     * 包装实现为 MDecorView
     *
     * @param view 传入的视图
     */
    public final void addToDecorView(View view) {
        // Each call makes a fresh wrapper. fitsSystemWindows is read here, so
        // setFitsSystemWindows2 after attach no longer changes the wrapper, though applyFlags
        // still reads it at show time.
        decorView = new MDecorView(context);
        decorView.setFitsSystemWindows(fitsSystemWindows);
        decorView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final WindowManager.LayoutParams createLayoutParams() {
        // Flags start from the constructor default and are rewritten by applyFlags at show time,
        // so field changes made after attach still apply.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.flags = applyFlags(layoutParams.flags);
        return layoutParams;
    }

    public IKPhotoPresent attach(Context context, ImageListView present) {
        this.context = context;
        this.view = present;
        // Registers this presenter on the view so its single-tap handler can reach dismiss.
        present.setPresent(this);
        try {
            // The cast runs before addToDecorView, so a non-View argument leaves decorView null
            // and show later logs and does nothing.
            addToDecorView((View) view);
        } catch (ClassCastException e) {
            Log.e(TAG, "请检查 view 是否继承于 View");
        }
        //获取Window管理器，后面添加View用
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return this;
    }

    @Override
    public void dismiss() {
        // A listener returning true from onDismiss keeps the window open; with no listener the
        // window is always removed.
        if (dismissListener == null || !dismissListener.onDismiss()) {
            removeDecorView();
        }
    }

    public void removeDecorView() {
        if (decorView == null) {
            Log.e(TAG, "mDecorView 为空 请检查是否已经调用 setData()");
            return;
        }
        try {
            // WindowManager throws IllegalArgumentException for a view that is not attached, e.g.
            // on a second dismiss or before show. It is ignored, so dismiss can be called again.
            windowManager.removeViewImmediate(decorView);
        } catch (IllegalArgumentException e) {
            //ignored
        }
    }

    public IKPhotoPresent setPhotos(List<ImageItem> list) {
        // Starts at the first item.
        return setPhotosAt(list, 0);
    }

    //设置第一个显示的图片
    public IKPhotoPresent setPhotosAt(List<ImageItem> list, int index) {
        if (view == null) {
            Log.e(TAG, "PhotoView 为空 请检查是否已经调用 setData()");
            return this;
        }
        view.showImages(list, index);
        return this;
    }

    /**
     * 设置是否适配系统窗口
     *
     * @param fitsSystemWindows 是否适配系统窗口
     * @return this
     */
    public IKPhotoPresent setFitsSystemWindows2(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public IKPhotoPresent setDismissListener(DismissListener l) {
        this.dismissListener = l;
        return this;
    }

    public void show() {
        if (this.decorView == null) {
            Log.e(TAG, "mDecorView 为空 请检查是否已经调用 setData()");
            return;
        }
        try {
            // Any exception from addView is caught here, so the listener below is notified even if
            // the window was not added.
            windowManager.addView(this.decorView, createLayoutParams());
        } catch (Exception e) {
            //ignored
        }
        if (dismissListener != null) {
            dismissListener.onCancel();
        }
    }

    /**
     * Root of the popup window; it turns back-key presses and touches outside its bounds into
     * dismiss calls.
     */
    public class MDecorView extends FrameLayout {

        public MDecorView(@NonNull Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                return super.dispatchKeyEvent(event);
            }
            if (getKeyDispatcherState() == null) {
                return super.dispatchKeyEvent(event);
            }
            // Only the first down event starts tracking and is consumed; auto-repeated downs fall
            // through to the default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.startTracking(event, this);
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                // Closes only on the up that completes a tracked, uncancelled press, so a back
                // press that began elsewhere does not close this window.
                if (state != null && state.isTracking(event) && !event.isCanceled()) {
                    dismiss();
                    return true;
                }
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A down outside the view's own bounds, e.g. x = -3 or y equal to the height, closes
            // the popup.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && (x < 0 || x >= getWidth() || y < 0 || y >= getHeight())) {
                //点击事件，但是超出了认为使用范围
                dismiss();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                //点击非窗口范围之外
                dismiss();
                // ACTION_OUTSIDE arrives only when the window has FLAG_WATCH_OUTSIDE_TOUCH, which
                // applyFlags adds when watchOutsideTouch is true.
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
