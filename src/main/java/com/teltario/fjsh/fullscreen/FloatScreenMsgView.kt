/*
 * Renders one full-screen message as a banner that slides in from the right, scrolls any
 * overflowing content, then slides out past the left edge. bind fills the layout from the message,
 * asks FloatScreenMsgManager.loadBitmap for the background and starts the animation set. The
 * completion passed to bind runs when that set ends, including when detach cancels it.
 */
package com.teltario.fjsh.fullscreen

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.setImageUrl
import androidx.core.content.ContextCompat as ActivityStarter
import logging.Logger2
import display.ScreenUtils
import app.ui.binding.ItemPhotoTextBinding

class FloatScreenMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val binding = ItemPhotoTextBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Built on the first non-empty background and reused by later binds of this view.
     */
    private var bitmapCallback: ((Bitmap?) -> Unit)? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * URL of the last background requested; binding the same non-empty URL again skips the reload.
     */
    private var background: String = ""
    /**
     * Milliseconds for the middle scroll phase; a positive showTime from a message replaces it and
     * stays for later binds.
     */
    private var showTime = 6000L

    /**
     * Overload taking a URL; the Drawable calls inside resolve to View.setBackground. An empty URL
     * applies the default drawable at once.
     */
    private fun setBackground(s: String) {
        if (s.isEmpty()) {
            setDefaultBackground()
            return
        }
        if (bitmapCallback == null) {
            bitmapCallback = {
                if (it == null) {
                    setDefaultBackground()
                } else {
                    setBackground(BitmapDrawable(resources, it))
                }
            }
        }
        FloatScreenMsgManager.loadBitmap(s, bitmapCallback)
    }

    private fun setDefaultBackground() {
        setBackground(ActivityStarter.getDrawable(context, R.drawable.bg_vip2_fs_banner))
    }

    fun bind(msg: FullScreenMsg, completion: ((FloatScreenMsgView) -> Unit)? = null) {
        val content = msg.content
        val replaceText = "[nick]"
        // "A[nick]B[nick]C" splits into ["A","B","C"]; only parts 1 and 2 are shown, so text
        // before the first marker is dropped.
        val contentList = content.split(replaceText)
        // With fewer than two markers the view is hidden and completion runs at once, so the
        // manager still removes it and moves on.
        if (contentList.size < 3) {
            visibility = GONE
            Logger2.debug("FloatScreenMsgView content is invalid")
            completion?.invoke(this)
            return
        }
        if (msg.showTime > 0) {
            showTime = msg.showTime
        }
        visibility = VISIBLE
        binding.textFourth.text = msg.sendName
        binding.photoFirst.setImageUrl(msg.sendPortrait)
        binding.textThird.text = msg.peerName
        binding.photoSecond.setImageUrl(msg.peerPortrait)
        binding.textFirst.text = contentList[1]
        binding.textSecond.text = contentList[2]
        if (msg.background.isEmpty() || background != msg.background) {
            background = msg.background
            setBackground(msg.background)
        }
        showAnim(completion)
    }

    override fun draw(canvas: Canvas) {
        try {
            super.draw(canvas)
        } catch (ex: Exception) {
            Logger2.debug("FloatScreenMsgView draw exception!" + ex.message)
        }
    }

    private fun showAnim(completion: ((FloatScreenMsgView) -> Unit)?) {
        // Zero measure specs are UNSPECIFIED, so the root reports its full unclipped content
        // width.
        this.measure(0, 0)
        val layoutWidth = binding.root.measuredWidth
        val viewWidth = 345.dpToPxInt()
        Logger2.debug("FloatScreenMsgView showAnim width=$viewWidth, layout width=${binding.root.measuredWidth}, showTime: $showTime")

        val deviceWidth = ScreenUtils.getScreenWidth(context)
        // Start 15dp inside the right edge; the resting X centres a 345dp view, e.g. at density 3
        // on a 1080px screen, (1080 - 1035) / 2 = 22.5px.
        val screenWidth = deviceWidth - 15.dpToPxInt()
        // Slide in from the right edge to the horizontal center
        val animatorIn = ObjectAnimator.ofFloat(this, "translationX", screenWidth * 1.0f, (deviceWidth - viewWidth) / 2f)
        animatorIn.duration = 1000
        animatorIn.interpolator = DecelerateInterpolator(2f)

        // Scroll the content that does not fit into the visible width
        binding.root.translationX = 0F
        // Distance is content width minus 345dp plus 50dp, floored at 0: at density 3, 1400px of
        // content moves 1400 - 1035 + 150 = 515px left, while 800px gives -85, clamped to 0, so
        // nothing scrolls.
        val animatorMid = ObjectAnimator.ofFloat(binding.root, "translationX", 0F, (layoutWidth - viewWidth + 50.dpToPxInt()).coerceAtLeast(0) * -1f)
        animatorMid.duration = showTime
        animatorMid.interpolator = LinearInterpolator()

        // Slide out past the left edge
        val animatorOut = ObjectAnimator.ofFloat(this, "translationX", (deviceWidth - viewWidth) / 2f, (viewWidth) * -1.0F)
        animatorOut.duration = 1000
        animatorOut.interpolator = AccelerateInterpolator(2f)

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animatorIn, animatorMid, animatorOut)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                this@FloatScreenMsgView.animatorSet = null
                this@FloatScreenMsgView.visibility = INVISIBLE
                completion?.invoke(this@FloatScreenMsgView)
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animatorSet.start()
        this.animatorSet = animatorSet
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger2.debug("FloatScreenMsgView attach：" + this.hashCode())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Animator.cancel also fires onAnimationEnd, so the completion and the manager's next task
        // still run when the view is torn down mid-animation.
        animatorSet?.cancel()
        Logger2.debug("FloatScreenMsgView detach: ${this.hashCode()}")
        this.bitmapCallback = null
    }
}
