/*
 * Draws a 3 px circular outline centred in its bounds. canceling and maxReached are its only
 * changing state, and each setter and reset() triggers a redraw. Either flag being true switches
 * the outline to the active colour.
 */
package com.teltario.fjsh.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of the record icon: a circle in the normal colour, switching to the active colour while the user is
 * cancelling or once the maximum length is reached.
 */
public class VoiceIconBackground extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int normalColor;
    public final int activeColor;
    public boolean canceling;
    public boolean maxReached;

    public VoiceIconBackground(int normalColor, int activeColor) {
        this.normalColor = normalColor;
        this.activeColor = activeColor;
    }

    public void setCanceling(boolean canceling) {
        this.canceling = canceling;
        invalidateSelf();
    }

    public void setMaxReached(boolean maxReached) {
        this.maxReached = maxReached;
        invalidateSelf();
    }

    /**
     * Clears both flags with one redraw, going back to the normal colour.
     */
    public void reset() {
        canceling = false;
        maxReached = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Either flag alone is enough for the active colour; both must be false for the normal
        // one.
        paint.setColor(canceling || maxReached ? activeColor : normalColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // The smaller side sets the size so the circle fits: bounds of 120 by 100 give a radius of
        // 50 centred at (60, 50).
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The area outside the outline is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
