/*
 * Stores the pager's position and fraction from onPageScrolled and redraws the underline from them
 * in onDraw. The setters for colour, thickness, bottom margin, width, gradient and type call
 * invalidate, so the next frame uses the new value; the other setters only store theirs. onDraw
 * moves the line's left and right edges from the selected tab toward its right neighbour in
 * proportion to the fraction. It places the line marginBottom above the bottom edge and rounds its
 * ends by half the thickness.
 */
package com.quavatro.ingkee.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside ViewPagerTabs. It draws the underline under the selected tab and
 * slides it toward the next tab while the pager scrolls: full tab width, or underlineWidth
 * centred when set, optionally as a start-to-end colour gradient.
 */
public class ViewPagerTabStrip extends LinearLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int underlineColor;
    public int underlineThickness;
    public int underlineWidth;
    public int marginBottom;
    public boolean needScale;
    public float scale = 1.0f;
    public boolean gradient;
    public int startColor;
    public int endColor;
    public int type;
    public int specialIndex = -1;
    public int drawableWidth;
    /**
     * The pager page at the left edge and the fraction (0 to 1) scrolled toward the next page, as
     * last passed to onPageScrolled. Both start at page 0 with no offset.
     */
    public int position;
    public float positionOffset;

    public ViewPagerTabStrip(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; without this call the underline would never be
        // painted.
        setWillNotDraw(false);
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setSelectedUnderlineThickness(int thickness) {
        underlineThickness = thickness;
        invalidate();
    }

    public void setmMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        invalidate();
    }

    public void setNeedScale(boolean needScale) {
        this.needScale = needScale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setUnderlineWidth(int width) {
        underlineWidth = width;
        invalidate();
    }

    public void setGradientUnderline(boolean gradient, int startColor, int endColor) {
        this.gradient = gradient;
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setSpecialIndex(int specialIndex) {
        this.specialIndex = specialIndex;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        // Nothing is drawn when there are no tabs, when the thickness is zero or negative, or when
        // the stored position is past the last tab.
        if (count == 0 || underlineThickness <= 0 || position >= count) {
            return;
        }
        View selected = getChildAt(position);
        float left = lineLeft(selected);
        float right = lineRight(selected);
        // The line is interpolated only while the pager is between pages and a next tab exists.
        // For example, with tabs spanning 0–100 and 100–300, position 0 and offset 0.5, the line
        // runs from 50 to 200.
        if (positionOffset > 0 && position + 1 < count) {
            View next = getChildAt(position + 1);
            left += (lineLeft(next) - left) * positionOffset;
            right += (lineRight(next) - right) * positionOffset;
        }
        // The rectangle's bottom sits marginBottom pixels above the strip's bottom edge, and its
        // top is one thickness higher.
        float bottom = getHeight() - marginBottom;
        rect.set(left, bottom - underlineThickness, right, bottom);
        if (gradient) {
            // The gradient is rebuilt on every draw from the line's current left to right edge, so
            // its colours move with the line. CLAMP holds the end colours outside that span.
            paint.setShader(new LinearGradient(left, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(underlineColor);
        }
        // A corner radius of half the thickness gives the line fully rounded ends.
        float radius = underlineThickness / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private float lineLeft(View tab) {
        // When underlineWidth is set, the line is centred in the tab. For example, a tab spanning
        // 100–300 with a width of 40 gives 180–220; otherwise the line spans the whole tab.
        return underlineWidth > 0 ? (tab.getLeft() + tab.getRight() - underlineWidth) / 2f : tab.getLeft();
    }

    private float lineRight(View tab) {
        return underlineWidth > 0 ? (tab.getLeft() + tab.getRight() + underlineWidth) / 2f : tab.getRight();
    }
}
