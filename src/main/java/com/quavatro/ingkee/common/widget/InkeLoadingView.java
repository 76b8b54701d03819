package com.quavatro.ingkee.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's loading spinner: an indeterminate progress circle that screens show while content
 * loads and hide (visibility) when it arrives.
 */
public class InkeLoadingView extends ProgressBar {

    public InkeLoadingView(Context context) {
        this(context, null);
    }

    public InkeLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public InkeLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    /** Shows the spinner while a request runs. */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Shows the spinner until the content arrives. */
    public void startLoading() {
        setVisibility(VISIBLE);
    }

    /** Hides the spinner once the content has arrived. */
    public void stopLoading() {
        setVisibility(GONE);
    }
}
