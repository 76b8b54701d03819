package com.quavatro.ingkee.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * A LinearLayout that inflates its subclass's layout into itself when built, then lets the
 * subclass find its views in initView.
 */
public abstract class CustomBaseViewLinear extends LinearLayout {
    public final Context context;

    public CustomBaseViewLinear(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public CustomBaseViewLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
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
