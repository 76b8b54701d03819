/*
 * Cycles through a list of image URLs with two stacked ImageViews. The top child, at index 1,
 * slides left over 300 ms. It is then moved to the bottom and given the next bitmap, which reveals
 * the other child. initView loads the first two bitmaps in a main-thread coroutine scope and
 * starts the loop through postMove. Each animation end launches postMove again, so the cycle
 * continues until detaching cancels the animator and the scope. currentIndex is shared by every
 * load and wraps to 0 past the end of urls. An optional radius attribute rounds the corners
 * through an outline clip.
 */
package com.teltario.fjsh

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.SingleImageBinding
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PicSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Animator.AnimatorListener {

    /**
     * URLs to cycle through, appended by initView and read only through getNextUrl.
     */
    private val urls = mutableListOf<String>()
    private val scope = MainScope()
    // 当前显示的图片在 urls 中的位置，到末尾后回到开头
    private var currentIndex = -1
    /**
     * Advances currentIndex before reading, so from -1 the first call returns urls[0], and with 3
     * urls at index 2 the next call returns index 0; returns null only when urls is empty.
     */
    private fun getNextUrl(): String? {
        if (urls.isEmpty()) return null
        val nextIndex = if (currentIndex + 1 < urls.size) {
            currentIndex + 1
        } else {
            0
        }
        currentIndex = nextIndex
        return urls[currentIndex]
    }

    ///=========================View=========================///
    private var roundRadius = 0f

    private var clipPath: Path? = null
    private var roundRect: RectF? = null
    private var outlineProvider: ViewOutlineProvider? = null


    private fun setRound(r: Float) {
        // Compared before the field is overwritten, so the outline is invalidated only when the
        // radius changes.
        val shouldInvalidateOutline = roundRadius != r
        this.roundRadius = r
        val rr = r
        if (r != 0f) {
            val clip = clipPath ?: Path().also { clipPath = it }
            val roundRect = roundRect ?: RectF().also { roundRect = it }
            if (outlineProvider == null) {
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // Reads width and height each time the outline is queried, so the rounded
                        // outline follows the current size.
                        outline.setRoundRect(0, 0, width, height, rr)
                    }
                }
                setOutlineProvider(outlineProvider)
            }
            setClipToOutline(true)
            // When reached from init the view has not been laid out yet, so width and height are 0
            // here.
            roundRect.set(0f, 0f, width.toFloat(), height.toFloat())
            clip.reset()
            clip.addRoundRect(roundRect, r, r, Path.Direction.CW)
        }
        if (shouldInvalidateOutline) {
            invalidateOutline()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        clipPath?.apply {
            canvas.save()
            canvas.clipPath(this)
            canvas.restore()
        }
    }

    init {
        // FrameLayout skips onDraw by default; this makes onDraw run.
        setWillNotDraw(false)
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.PicSwitchView).apply {
                try {
                    val radius = getDimension(R.styleable.PicSwitchView_aw_round_radius, 0f)
                    // A missing attribute yields 0f, so only a positive radius turns rounding on.
                    if (radius > 0) {
                        setRound(radius)
                    }
                } finally {
                    // In finally so the TypedArray is recycled even if setRound throws.
                    recycle()
                }
            }
        }
    }

    private var slideAnimator: ValueAnimator? = null
    /**
     * Registers this view as the listener, so onAnimationEnd starts the next cycle once the slide
     * finishes.
     */
    fun slideOut(out: ImageView) {
        slideAnimator = ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = 300L
            it.addUpdateListener {
                val progress = it.animatedValue as Float
                // Ends fully off-screen at -width; for example, progress 0.5 with width 400 gives
                // -200.
                out.translationX = -(progress * width)
            }
            it.addListener(this)
            it.start()
        }
    }

    /**
     * Empty data returns early: no views are added and initFinished never runs.
     */
    fun initView(data: List<String>, initFinished: Runnable) {
        if (data.isEmpty()) {
            return
        }
        urls.addAll(data)
        // The child added second is index 1 and draws on top, so it is the one that slides first.
        repeat(2) {
            val viewBinding = SingleImageBinding.inflate(LayoutInflater.from(context))
            addView(viewBinding.root)
        }
        // Reset so the first load takes urls[0] for the top view and the second takes urls[1] for
        // the view underneath.
        currentIndex = -1
        scope.launch {
            (getChildAt(1) as ImageView).setImageBitmap(loadNextBitmap())
            (getChildAt(0) as ImageView).setImageBitmap(loadNextBitmap())
            postMove()
            initFinished.run()
        }
    }

    /**
     * Tries at most 3 URLs in turn and skips any whose load returns null; each try advances
     * currentIndex. If all 3 fail, null is returned and the view is cleared.
     */
    private suspend fun loadNextBitmap(): Bitmap? {
        var loopTime = 0
        var result: Bitmap? = null
        while (result == null) {
            val url = getNextUrl()
            if (url != null) {
                result = ImageDownloader.loadBitmap(url, true)
            }
            loopTime++
            if (loopTime >= 3) {
                break
            }
        }
        return result
    }

    private suspend fun postMove() {
        val postTime = System.currentTimeMillis()
        // slidingView is null on the first call, so nothing is recycled until a slide has run.
        slidingView?.let {
            // Re-adding at index 0 sends the slid-out view to the bottom and shifts the other view
            // to index 1, the top.
            removeView(it)
            addView(it, 0)
            it.translationX = 0f
            it.setImageBitmap(loadNextBitmap())
        }
        // Keeps a 3000 ms cadence measured from entry; for example, a 1200 ms load leaves an 1800
        // ms wait, and a load longer than 3000 ms slides at once.
        val translationTime = 3000 - (System.currentTimeMillis() - postTime)
        val moveOut = getChildAt(1) as ImageView
        slidingView = moveOut
        if (translationTime <= 0) {
            slideOut(moveOut)
        } else {
            postDelayed({ slideOut(moveOut) }, translationTime)
        }
    }

    /**
     * The view chosen to slide, which the next postMove moves to the back and refills.
     */
    private var slidingView: ImageView? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        slideAnimator?.cancel()
        scope.cancel()
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Each finished slide starts the next recycle-and-wait cycle, which makes the carousel
        // loop.
        scope.launch {
            postMove()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
