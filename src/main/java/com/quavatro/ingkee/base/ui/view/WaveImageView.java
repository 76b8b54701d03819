/*
 * Draws two concentric circles behind the image, each growing from minRadius toward maxRadius
 * while fading from waveColor to transparent. initView builds two paints and two repeating
 * animators. Their update listeners write primaryRadius or secondaryRadius and the matching paint
 * colour through the static accessors, then invalidate so onDraw paints both circles.
 * onSizeChanged must run before the first draw, because it sets center, minRadius and maxRadius,
 * which onDraw and the listeners read. The animators start on inflation, are cancelled on detach
 * and restart on a later attach.
 */
package com.quavatro.ingkee.base.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

public class WaveImageView extends AppCompatImageView {

    /**
     * Start colour of each wave; evaluateColor fades it channel by channel to Color.TRANSPARENT as
     * the animated fraction rises.
     */
    public final int waveColor = Color.parseColor("#ccffffff");

    public PointF center;

    /**
     * Read only in initView, as are duration and startDelay, so changing them after construction
     * does not affect the animators. Half of duration, so the second wave trails the first by half
     * a cycle, and the repeats keep that offset.
     */
    public int startDelay = 900;

    public int duration = 1800;

    /** 第一波的半径 */
    public float primaryRadius;

    public ValueAnimator primaryAnimator;

    /** 第二波的半径 */
    public float secondaryRadius;

    public ValueAnimator secondaryAnimator;

    public Paint primaryPaint = null;

    public Paint secondaryPaint = null;

    /**
     * Read only in onSizeChanged, so a new ratio takes effect at the next size change; 0.12 makes
     * each wave start at 12% of maxRadius.
     */
    public float minRadiusRatio = 0.12f;

    public float maxRadius = 0.0f;

    public float minRadius = 0.0f;

    public WaveImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.initView();
    }

    /**
     * Both animators produce a fraction that the listeners map onto the radius and colour ranges.
     * Each uses the same duration and an AccelerateInterpolator(0.4), so the waves speed up as
     * they expand, and each repeats without end. Only the second has a start delay.
     */
    public final void initView() {
        this.primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.primaryPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        this.secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.secondaryPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        // 配置primaryAnimator
        this.primaryAnimator = ValueAnimator.ofFloat(1f).setDuration(this.duration);
        this.primaryAnimator.setInterpolator(new AccelerateInterpolator(0.4f));
        this.primaryAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.primaryAnimator.addUpdateListener(new PrimaryWaveListener(this));
        // 配置secondaryAnimator
        this.secondaryAnimator = ValueAnimator.ofFloat(1f).setDuration(this.duration);
        this.secondaryAnimator.setInterpolator(new AccelerateInterpolator(0.4f));
        // The delay applies only to the first start, not to repeats, so after it the two waves
        // stay a fixed time apart.
        this.secondaryAnimator.setStartDelay((long) this.startDelay);
        this.secondaryAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.secondaryAnimator.addUpdateListener(new SecondaryWaveListener(this));
    }

    public void startAnimators() {
        this.primaryAnimator.start();
        this.secondaryAnimator.start();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        // Width and height are halved as ints before the float conversion, so a 201 by 100 view
        // gets its center at (100, 50); maxRadius is half the larger side, so the circle reaches
        // the short edges before the long ones.
        this.center = new PointF((float) (measuredWidth / 2), (float) (measuredHeight / 2));
        this.maxRadius = Math.max(measuredWidth, measuredHeight) / 2.0f;
        this.minRadius = this.minRadiusRatio * this.maxRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The circles are drawn before super.onDraw, so the image covers them and only the part of
        // each wave outside the image shows; SCREEN mode lightens whatever lies underneath.
        canvas.drawCircle(this.center.x, this.center.y, this.primaryRadius, this.primaryPaint);
        canvas.drawCircle(this.center.x, this.center.y, this.secondaryRadius, this.secondaryPaint);
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Animation starts when the view is inflated from XML, and again on each attach after a
        // detach cancelled it.
        this.startAnimators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted is false after the cancel in onDetachedFromWindow, so a reattached view
        // restarts, while the first attach after inflation does not start the animators twice.
        if (!this.primaryAnimator.isStarted()) {
            this.startAnimators();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops update callbacks while the view is off the window.
        this.primaryAnimator.cancel();
        this.secondaryAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public static class PrimaryWaveListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Held weakly, so this listener does not keep the view reachable; once the view is
         * collected, updates do nothing.
         */
        public WeakReference<WaveImageView> viewRef;

        public PrimaryWaveListener(WaveImageView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if(this.viewRef != null && this.viewRef.get() != null) {
                WaveImageView view = this.viewRef.get();
                // Radius is minRadius plus fraction times the range: on a 200 by 100 view,
                // maxRadius is 100 and minRadius 12, so a fraction of 0.5 gives 56.
                WaveImageView.setPrimaryRadius(view, view.evaluateFloat(((Float) animation.getAnimatedValue()).floatValue(), Float.valueOf(WaveImageView.getMinRadius(view)), Float.valueOf(WaveImageView.getMaxRadius(view))));
                WaveImageView.getPrimaryPaint(view).setColor(((Integer) view.evaluateColor(((Float) animation.getAnimatedValue()).floatValue(), Integer.valueOf(WaveImageView.getWaveColor(view)), Integer.valueOf(Color.TRANSPARENT))).intValue());
                view.invalidate();
            }
        }

    }

    public static class SecondaryWaveListener implements ValueAnimator.AnimatorUpdateListener {

        public WeakReference<WaveImageView> viewRef;

        public SecondaryWaveListener(WaveImageView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if(this.viewRef != null && this.viewRef.get() != null) {
                WaveImageView view = this.viewRef.get();
                WaveImageView.setSecondaryRadius(view, view.evaluateFloat(((Float) animation.getAnimatedValue()).floatValue(), Float.valueOf(WaveImageView.getMinRadius(view)), Float.valueOf(WaveImageView.getMaxRadius(view))));
                WaveImageView.getSecondaryPaint(view).setColor(((Integer) view.evaluateColor(((Float) animation.getAnimatedValue()).floatValue(), Integer.valueOf(WaveImageView.getWaveColor(view)), Integer.valueOf(Color.TRANSPARENT))).intValue());
                view.invalidate();
            }
        }

    }

    /**
     * Interpolates alpha, red, green and blue separately and truncates each step toward zero. From
     * the start colour to transparent at fraction 0.5, alpha 204 becomes 204 + (int)(-102) = 102
     * and red 255 becomes 255 + (int)(-127.5) = 128. The sum is computed before the shift, because
     * + binds tighter than << in Java.
     */
    public Object evaluateColor(float fraction, Object startValue, Object endValue) {
        int startAlpha = ((Integer) startValue).intValue() >> 24 & 255;
        int startRed = ((Integer) startValue).intValue() >> 16 & 255;
        int startGreen = ((Integer) startValue).intValue() >> 8 & 255;
        int startBlue = ((Integer) startValue).intValue() & 255;
        int endAlpha = ((Integer) endValue).intValue() >> 24 & 255;
        int endRed = ((Integer) endValue).intValue() >> 16 & 255;
        int endGreen = ((Integer) endValue).intValue() >> 8 & 255;
        int endBlue = ((Integer) endValue).intValue() & 255;
        return Integer.valueOf(startAlpha + (int) (fraction * (float) (endAlpha - startAlpha)) << 24 | startRed + (int) (fraction * (float) (endRed - startRed)) << 16 | startGreen + (int) (fraction * (float) (endGreen - startGreen)) << 8 | startBlue + (int) (fraction * (float) (endBlue - startBlue)));
    }

    /**
     * Plain linear interpolation; a fraction of 0 gives startValue and 1 gives endValue.
     */
    public Float evaluateFloat(float fraction, Number startValue, Number endValue) {
        float v0 = startValue.floatValue();
        return Float.valueOf(v0 + fraction * (endValue.floatValue() - v0));
    }

    public static float setPrimaryRadius(WaveImageView view, float radius) {
        view.primaryRadius = radius;
        return radius;
    }

    public static float getMinRadius(WaveImageView view) {
        return view.minRadius;
    }

    public static float getMaxRadius(WaveImageView view) {
        return view.maxRadius;
    }

    public static int getWaveColor(WaveImageView view) {
        return view.waveColor;
    }

    public static Paint getPrimaryPaint(WaveImageView view) {
        return view.primaryPaint;
    }

    public static float setSecondaryRadius(WaveImageView view, float radius) {
        view.secondaryRadius = radius;
        return radius;
    }

    public static Paint getSecondaryPaint(WaveImageView view) {
        return view.secondaryPaint;
    }
}
