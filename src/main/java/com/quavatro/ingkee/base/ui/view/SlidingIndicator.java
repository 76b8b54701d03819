/*
 * Draws a centred row of dots sized from the screen density; the caller sets the count and the
 * selected index, and each setter redraws.
 */
package com.quavatro.ingkee.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner's page dots: one dot per item, the selected one drawn white.
 */
public class SlidingIndicator extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public final float gap;
    public int count;
    public int selectedIndex;

    public SlidingIndicator(Context context) {
        this(context, null);
    }

    public SlidingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setCount(int count) {
        this.count = count;
        // Keeps the selection inside the new range by falling back to the first dot.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        invalidate();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for one dot plus a gap, and the width takes what the parent offers.
        int height = (int) (radius * 2 + gap);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single dot or none draws nothing.
        if (count <= 1) {
            return;
        }
        float step = radius * 2 + gap;
        // Centres the row. With radius 6, gap 12 and three dots the row is 60 px wide, so in a 200
        // px view the centres fall at 76, 100 and 124.
        float x = (getWidth() - (step * count - gap)) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selectedIndex ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
