package com.quavatro.ingkee.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that may be pulled past its ends (the platform's over-scroll glow),
 * without scroll bars.
 */
public class BouncyHScrollView extends HorizontalScrollView {
    public BouncyHScrollView(Context context) {
        this(context, null);
    }

    public BouncyHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BouncyHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
    }
}
