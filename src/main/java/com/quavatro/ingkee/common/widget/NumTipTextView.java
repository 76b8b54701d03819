package com.quavatro.ingkee.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab title; the tip number (unread count) shows after the title when above zero.
 */
public class NumTipTextView extends AppCompatTextView {
    public CharSequence title = "";
    public int tipNum;

    public NumTipTextView(Context context) {
        this(context, null);
    }

    public NumTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipNum(int tipNum) {
        this.tipNum = tipNum;
        super.setText(tipNum > 0 ? title + " " + tipNum : title, BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        title = text == null ? "" : text;
        super.setText(tipNum > 0 ? title + " " + tipNum : title, type);
    }
}
