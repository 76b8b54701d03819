package com.quavatro.ingkee.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that inflates its subclass's layout into itself when built, then lets the
 * subclass find its views in initViews.
 */
public abstract class CustomBaseViewRelative extends RelativeLayout {
    public CustomBaseViewRelative(Context context) {
        super(context);
        init(context);
    }

    public CustomBaseViewRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
