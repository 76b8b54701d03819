package com.quavatro.ingkee.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A FrameLayout that inflates its subclass's layout into itself when built, then lets the
 * subclass find its views in initView.
 */
public abstract class CustomBaseView extends FrameLayout {
    public CustomBaseView(Context context) {
        super(context);
        init(context);
    }

    public CustomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
