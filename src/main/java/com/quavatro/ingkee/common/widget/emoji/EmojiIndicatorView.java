/*
 * Keeps a dot count and the selected index. setIndicatorCount resets the selection to the first
 * dot, and switchPage selects the page given as to. Both redraw. Each dot is 3dp in radius with an
 * 8dp gap, and the row is centred horizontally.
 */
package com.quavatro.ingkee.common.widget.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots under the emoji pager; the current page's dot is drawn dark.
 */
public class EmojiIndicatorView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public final float gap;
    public int count;
    public int selected;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the 3dp radius and 8dp gap to pixels for this screen.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        this.selected = 0;
        invalidate();
    }

    public void switchPage(int from, int to) {
        this.selected = to;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired height is one dot plus one gap above and one below. At density 2 that is 12
        // + 32 = 44px, and the parent's spec may still override it.
        int height = (int) (radius * 2 + gap * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With one page or none, no dots are drawn at all.
        if (count <= 1) {
            return;
        }
        float step = radius * 2 + gap;
        // The first centre is placed so the whole row is centred. For example, at density 1 with 3
        // dots the step is 14 and the row is 34 wide; in a 100px view the centres fall at 36, 50
        // and 64.
        float x = (getWidth() - (step * count - gap)) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
