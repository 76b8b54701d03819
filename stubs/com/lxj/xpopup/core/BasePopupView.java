/*
 * Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the base popup view, with only
 * what the app's popups use. show() lays the popup over the host activity's window (a dimmed
 * backdrop with the popup's layout on it), onCreate() runs once before the first show, dismiss()
 * takes it off again. The popup is a LifecycleOwner (started while shown, destroyed with its host).
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    /** The popup's own layout (getImplLayoutId()), inflated before onCreate(). */
    protected View popupImplView;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the popup's layout sits on the backdrop. */
    int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (getParent() != null || activity == null || activity.isFinishing()
                || lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                ViewGroup.LayoutParams lp = popupImplView.getLayoutParams();
                addView(popupImplView, new FrameLayout.LayoutParams(lp.width, lp.height, getPopupGravity()));
                // Taps on the popup itself don't reach the backdrop.
                popupImplView.setClickable(true);
            }
            if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.hasShadow)) {
                setBackgroundColor(0x7F000000);
            }
            setOnClickListener(v -> {
                if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.dismissOnTouchOutside)) {
                    dismiss();
                }
            });
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    }
                });
            }
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
