/*
 * Draws a determinate progress ring in place of the ProgressBar's own drawing. onDraw never calls
 * super, so it paints the track, the arc and the label itself from getProgress() and getMax().
 * Setting a formatter redraws the label at once.
 */
package com.quavatro.ingkee.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A ring progress: a faint full ring, the progress arc clockwise from the top, and the progress
 * text (from the formatter, "progress/max" without one) in the middle.
 */
public class CircleProgressBar extends ProgressBar {
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ring = new RectF();
    public ProgressFormatter progressFormatter;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setIndeterminate(false);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.progressFormatter = formatter;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke width so the stroke stays inside the view: 3 dp at
        // density 2 is 6 px, so the inset is 3 px.
        float half = ringPaint.getStrokeWidth() / 2;
        ring.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        ringPaint.setColor(0x4DFFFFFF);
        canvas.drawArc(ring, 0, 360, false, ringPaint);
        int max = getMax();
        ringPaint.setColor(Color.WHITE);
        // The sweep is the progress share of a full turn, starting at the top, so 30 of 120 gives
        // 90 degrees; a max of zero or less draws no arc.
        canvas.drawArc(ring, -90, max > 0 ? 360f * getProgress() / max : 0, false, ringPaint);
        CharSequence text = progressFormatter != null ? progressFormatter.format(getProgress(), max) : getProgress() + "/" + max;
        if (text != null) {
            // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the glyphs are centred on the ring's middle.
            float y = ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text.toString(), ring.centerX(), y, textPaint);
        }
    }

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }
}
