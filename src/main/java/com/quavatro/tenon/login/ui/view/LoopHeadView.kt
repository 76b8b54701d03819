/*
 * Shows six round avatar heads in a row that keep sliding left. Bitmaps go into frames, sorted by
 * their source index. Once indices 0..5 are all present, scheduleUpdate fades the view in and
 * posts the first tick. Each tick shifts drawList, the six heads on screen, by one and runs a
 * 5-second animation. The animation eases every slot toward the slot on its left and fades slot 0
 * out. Its end posts the next tick.
 */
package com.quavatro.tenon.login.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import com.quavatro.ingkee.base.ui.view.BaseView
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import com.teltario.fjsh.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.util.FadeAnimator

class LoopHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {
    
    /**
     * addIndex is the bitmap's position in its source list and keeps frames sorted. range, radius
     * and alpha are overwritten by updateFrame on every animation step and read by drawFrame.
     */
    class HeadFrame(
        val addIndex: Int,
        val bitmap: Bitmap,
        val range: RectF,
        var radius: Float, // circle frame, width == height
        var alpha: Int
    )
    
    private val frames = mutableListOf<HeadFrame>()
    private val drawList = mutableListOf<HeadFrame>()
    private var animator: ValueAnimator? = null
    
    private val density = Resources.getSystem().displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2*density
    }
    private val rect = RectF()
    private val path = Path()
    /**
     * Values are per slot, and radii holds diameters, which updateFrame halves. Slot 5 repeats
     * slot 4, so the incoming head stays at 195dp, painted beneath slot 4 until slot 4 moves left.
     */
    private val xPositions = arrayOf(25*density, 60*density, 110*density, 160*density, 195*density, 195*density)
    private val radii = arrayOf(50*density, 60*density, 80f*density, 60*density, 50*density, 50*density)
    
    private val capacity = 6
    private val duration = 5_000L
    private var scheduled = false
    private var cursor: Int = 0
    private val tickRunnable = Runnable { startAnimation() }
    
    /**
     * The rect is inset by the stroke width. Its corner radius frame.radius exceeds half the inset
     * width, so the clip comes out as a circle. The ring is stroked just inside the inset edge,
     * and frame.alpha applies to both ring and bitmap.
     */
    private fun drawFrame(frame: HeadFrame, canvas: Canvas) {
        paint.alpha = frame.alpha
        val range = frame.range
        
        // scale with stroke width
        val strokeSize = paint.strokeWidth
        rect.set(range.left + strokeSize, range.top + strokeSize, range.right - strokeSize, range.bottom - strokeSize)
        
        path.reset()
        path.addRoundRect(rect, frame.radius, frame.radius, Path.Direction.CW)
        
        // save/restore drops the clip so the next frame is not confined to this circle.
        canvas.save()
        
        paint.style = Paint.Style.STROKE
        canvas.drawCircle(
            (range.left + range.right)/2f,
            (range.top + range.bottom)/2f,
            frame.radius - strokeSize/2f - 1,
            paint
        )
        
        canvas.clipPath(path)
        paint.style = Paint.Style.FILL
        canvas.drawBitmap(frame.bitmap, null, rect, paint)
        
        canvas.restore()
    }
    
    private fun loadHeadBitmaps() {
        val bitmaps = arrayOf(
            R.mipmap.ic_head0,
            R.mipmap.ic_head1,
            R.mipmap.ic_head2,
            R.mipmap.ic_head3,
            R.mipmap.ic_head4,
            R.mipmap.ic_head5
        )
        
        bitmaps.forEachIndexed { index, id ->
            val bitmap = BitmapFactory.decodeResource(resources, id)
            addBitmap(bitmap, index)
        }
    }
    
    override fun getDefaultWidth() = (220*density).toInt()
    
    override fun getDefaultHeight() = (80*density).toInt()
    
    /**
     * Nothing is drawn until drawList holds all six. Slots are painted from 5 down to 0, so lower
     * slots lie on top; for example the large slot 2 covers parts of slots 1 and 3.
     */
    override fun onDraw(canvas: Canvas) {
        if (drawList.size == capacity) {
            for (i in capacity - 1 downTo 0) {
                val frame = drawList[i]
                drawFrame(frame, canvas)
            }
        }
    }
    
    /**
     * Keeps frames sorted by addIndex. i holds the previous frame's addIndex, and the new frame
     * goes before the first frame whose addIndex exceeds index. Example: addIndex [0,2,3] plus 1
     * gives insert 1, so [0,1,2,3]. An equal index lands after the existing one, and a larger one
     * is appended.
     */
    private fun addFrame(bitmap: Bitmap, index: Int) {
        val range = RectF()
        val frame = HeadFrame(index, bitmap, range, 0f, 0)
        
        var i = -1
        var insert = -1
        for ((j, it) in frames.withIndex()) {
            
            if (i <= index && index < it.addIndex) {
                insert = j
                break
            }
            
            i = it.addIndex
        }
        
        if (insert > -1) {
            frames.add(insert, frame)
        } else {
            frames.add(frame)
        }
    }
    
    private fun addBitmap(bitmap: Bitmap, index: Int) {
        addFrame(bitmap, index)
        
        // sync frames on the first init
        var needUpdate = false
        // Playback is scheduled only when the first six frames carry addIndex 0..5 exactly; a
        // download gap blocks it.
        if (frames.size >= capacity) {
            needUpdate = true
            for (i in 0 until capacity) {
                if (frames[i].addIndex != i) {
                    needUpdate = false
                }
            }
        }
        
        if (needUpdate) {
            scheduleUpdate()
        }
    }
    
    /**
     * The first call copies frames[0..5] into the slots and sets cursor to 6. Each later call
     * drops slot 0 and appends frames[cursor]. cursor wraps to 0 past the end or at a gap in
     * addIndex. With 8 frames the appended order is 6, 7, 0, 1, …
     */
    private fun advanceDrawList() {
        if (drawList.size == 0) {
            for (i in 0 until capacity) {
                val p = if (i < frames.size) i else i - frames.size
                drawList.add(frames[p])
            }
            cursor = capacity
        } else {
            if (cursor >= frames.size || frames[cursor].addIndex != cursor) {
                cursor = 0
            }
            drawList.removeAt(0)
            drawList.add(frames[cursor])
            cursor ++
        }
    }
    
    /** Starts the head loop (fade in, then a new head every 5 s) once the heads are loaded. */
    fun startRoll() = scheduleUpdate()

    /**
     * The scheduled flag makes this one-shot, so the fade-in and first tick happen once however
     * often it is called.
     */
    private fun scheduleUpdate() {
        if (scheduled) return
        
        scheduled = true
        FadeAnimator.fadeIn(this, 300L, 0L, null)
        post(tickRunnable)
    }
    
    private fun startAnimation() {
        if (frames.size < capacity) return
        
        advanceDrawList()
        
        // A reused animator restarts from 0. Its end listener posts the next tick, which keeps the
        // loop going.
        animator?.apply {
            cancel()
            start()
        } ?: run {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = this@LoopHeadView.duration
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { onAnimationUpdate(it) }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }
    
                    override fun onAnimationEnd(animation: Animator?) {
                        post(tickRunnable)
                    }
    
                    override fun onAnimationCancel(animation: Animator?) {
                    }
    
                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
                start()
            }
        }
    }
    
    /**
     * Every slot gets the same fraction, so all heads move in step.
     */
    private fun onAnimationUpdate(animator: ValueAnimator) {
        drawList.forEachIndexed { index, frame ->
            val fraction = animator.animatedValue as Float
            updateFrame(fraction, index, frame)
        }
        
        invalidate()
    }
    
    /**
     * Example for slot 2 at fraction 0.5: cx = 110+(60−110)·0.5 = 85dp, diameter = 80+(60−80)·0.5
     * = 70dp, radius 35dp. Slot 0 alpha is (1−2·0.25)·255 = 127 at 0.25 and is clamped to 0 from
     * 0.5 on. The range is centred vertically in measuredHeight.
     */
    private fun updateFrame(fraction: Float, index: Int, frame: HeadFrame) {
        var cx = xPositions[index]
        var radius = radii[index]
        if (index == 0) {
            frame.alpha = ((1 - 2 * fraction) * 255).toInt().let { if (it < 0) 0 else it }
        } else {
            cx += (xPositions[index - 1] - cx) * fraction
            radius += (radii[index - 1] - radius) * fraction
            frame.alpha = 255
        }
        frame.radius = radius/2
        
        val range = frame.range
        range.top = (measuredHeight - radius)/2
        range.bottom = (measuredHeight + radius)/2
        range.left = cx - frame.radius
        range.right = cx + frame.radius
    }
    
    /**
     * Downloads run one after another on the main scope. A null bitmap is skipped, which leaves a
     * gap in addIndex. If the first six are not 0..5 afterwards, the downloaded frames are
     * discarded and the six bundled heads are loaded; the sixth triggers scheduleUpdate.
     */
    fun startLoad(urls: List<String>) {
        scope.launch {
            for (index in 0 until urls.size) {
                val url = urls[index]
                ImageDownloader.loadBitmap(url)?.let { bitmap ->
                    addBitmap(bitmap, index)
                }
            }
            
            // Falls back to the bundled heads when downloads did not give frames 0..5.
            if (frames.size < 6 || (0 until capacity).any { frames[it].addIndex != it }) {
                frames.clear()
                loadHeadBitmaps()
            }
        }
    }
    
    /**
     * Cancelled in onDetachedFromWindow, which stops pending downloads.
     */
    private val scope = MainScope()
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }
}
