/*
 * A text view whose setContentText shows a message either as given or parsed as HTML.
 */
package com.galleza.common.ui.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The alert dialog's message view: plain text, or HTML when asked. */
public class LineSpaceExtraTextView extends AppCompatTextView {
    public LineSpaceExtraTextView(Context context) {
        super(context);
    }

    public LineSpaceExtraTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineSpaceExtraTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With html set, the text is flattened to a String before Html.fromHtml, so spans already on
     * it are lost; null text, or html false, is set unchanged.
     */
    public void setContentText(CharSequence text, boolean html) {
        if (html && text != null) {
            setText(Html.fromHtml(text.toString()));
        } else {
            setText(text);
        }
    }
}
