/*
 * Draws two expanding, fading white circles from the centre of the bounds, the second trailing the
 * first by half a second. Each wave is timed by a WaveTimer. draw reads both timers, paints each
 * wave still under way, then calls invalidateSelf, so the animation is a self-sustaining redraw
 * loop. start and stop only set the running flag, and after stop the loop ends once both current
 * waves finish.
 */
package com.teltario.fjsh.link.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.teltario.fjsh.util.dpToPx

class WaveDrawable : Drawable() {
    companion object {
        /**
         * Alpha fraction at the start of a wave; it falls linearly to 0 as progress reaches 1, so
         * each wave begins at 0.4 × 255 = 102.
         */
        const val MAX_WAVE_ALPHA = 0.4
        const val DURATION = 1_000L
        const val DELAY_DURATION = 500L
        /**
         * The radius grows from WAVE_START_LENGTH to WAVE_START_LENGTH + WAVE_LENGTH_RANGE, 40 to
         * 64, in the units dpToPx takes.
         */
        const val WAVE_LENGTH_RANGE = 24
        const val WAVE_START_LENGTH = 40
    }

    private var running: Boolean = false

    private var lastStartTime: Long = 0
    private var primaryTimer = WaveTimer(0)
    private var delayedTimer = WaveTimer(0)

    private val bounds = RectF()
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = 0xffffffff.toInt()
    }

    /**
     * Reuses one shared Paint, so each call overwrites the alpha from the previous call and must
     * be followed by its draw before the next call.
     */
    fun paintWithAlpha(alpha: Int): Paint {
        paint.alpha = alpha
        return paint
    }

    fun resetTimers(time: Long) {
        lastStartTime = time
        primaryTimer = WaveTimer(time)
        delayedTimer = WaveTimer(time + DELAY_DURATION)
    }

    fun start() {
        if (running) {
            return
        }

        running = true

        val now = System.currentTimeMillis()
        // Resets only when both waves are over; if a cycle is still under way, the draw loop is
        // already invalidating and keeps going now that running is true.
        if (primaryTimer.isFinished(now, DURATION) && delayedTimer.isFinished(now, DURATION)) {
            resetTimers(now)
            // Needed to restart the redraw loop, which stops on its own once nothing is running or
            // in flight.
            invalidateSelf()
        }
    }

    fun stop() {
        running = false
    }

    override fun draw(canvas: Canvas) {
        val now = System.currentTimeMillis()

        val primaryProgress = primaryTimer.progress(now, DURATION)
        val delayedProgress = delayedTimer.progress(now, DURATION)

        if (primaryProgress <= 1f) {
            // At progress 0.5 the radius comes from 40 + 24 × 0.5 = 52 and the alpha is (0.4 −
            // 0.2) × 255 = 51.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), dpToPx(WAVE_START_LENGTH + WAVE_LENGTH_RANGE * primaryProgress), paintWithAlpha(((-MAX_WAVE_ALPHA * primaryProgress + MAX_WAVE_ALPHA) * 255).toInt()))
        }
        // Before its start time the delayed progress is negative, and isStarted keeps that wave
        // from drawing with too small a radius and an alpha above the maximum.
        if (delayedTimer.isStarted(now) && delayedProgress <= 1f) {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), dpToPx(WAVE_START_LENGTH + WAVE_LENGTH_RANGE * delayedProgress), paintWithAlpha(((-MAX_WAVE_ALPHA * delayedProgress + MAX_WAVE_ALPHA) * 255).toInt()))
        }

        // Keeps invalidating while running or while either wave is in flight, so after stop the
        // current waves still play out.
        if (running || primaryProgress <= 1f || delayedProgress <= 1f) {
            // restart both waves once a full cycle has passed
            if (now - lastStartTime > DURATION * 2) {
                resetTimers(System.currentTimeMillis())
            }
            invalidateSelf()
        }
    }

    override fun getOpacity(): Int {
        return -1
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds)
    }

    override fun setColorFilter(filter: ColorFilter?) {
    }

    override fun setAlpha(alpha: Int) {
    }
}
