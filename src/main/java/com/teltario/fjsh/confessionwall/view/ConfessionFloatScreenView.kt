/*
 * Shows one gift banner: an SVGA gift animation with the sender's and receiver's portraits
 * inserted into it, plus a caption with one range tinted. bindData loads the animation, builds the
 * caption and starts the slide-in. From there the listener classes and runnables form a chain: the
 * slide-in reveals the content after 250 ms, and 50 ms after it ends the caption scroll starts.
 * After the scroll, the view holds for showDuration seconds and then slides out to the left.
 * Finishing the slide-out, or cancelling any of the three animators, calls the onAnimEnd callback
 * with this view.
 */
package com.teltario.fjsh.confessionwall.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SvgaBinding
import com.teltario.fjsh.confessionwall.ConfessionMsg
import com.teltario.fjsh.confessionwall.formatGiftContent
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getDrawableResFromUrl
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.getSvgaDuration
import com.teltario.fjsh.util.lifecycleScopeOf
import com.teltario.fjsh.util.spToPx
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaResult as RequestResult
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.Extensions
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import logging.Logger2 as Logger
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ConfessionFloatScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = SvgaBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set by bindData and invoked with this view when the slide-out ends or any animator is
     * cancelled; it stays a no-op until bindData runs.
     */
    private var onAnimEnd: (View) -> Unit = {}
    /**
     * Hold time in seconds between the end of the caption scroll and the start of the slide-out;
     * bindData replaces the default of 3 with the message's value.
     */
    private var showDuration: Int = 3

    /**
     * Caption width in pixels, measured in bindData; the scroll animator reads it and leaves the
     * caption still while it is 0.
     */
    private var textWidth: Float = 0f
    private val inAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            addUpdateListener {
                val value = it.animatedValue as Float
                // Moves the banner from one full width to the right back to 0; with a width of
                // 1000 px and value 0.25 the offset is 750.
                binding.root.translationX = binding.root.width.times(1 - value)
            }
            addListener(InAnimStartListener(this@ConfessionFloatScreenView))
            addListener(InAnimEndListener(this@ConfessionFloatScreenView))
            addListener(InAnimCancelListener(this@ConfessionFloatScreenView))
        }
    }
    private val rollingAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2500
            // Three dp amounts converted to pixels one by one and summed; this is the part of
            // animationLayout that the caption cannot use.
            val offset = 33.dpToPxInt() + 66.dpToPxInt() + 12.dpToPxInt()
            addUpdateListener {
                val value = it.animatedValue as Float
                // Scroll the caption only when the text is wider than the space left for it
                if (textWidth > binding.animationLayout.width - offset) {
                    // Moves the caption left by its overflow in proportion to progress: layout 600
                    // px, offset 300 px and text 800 px give an overflow of 500, so value 0.5
                    // shifts it by -250.
                    binding.tipsText.translationX = -(textWidth - (binding.animationLayout.width - offset)) * value
                }
            }

            addListener(RollingEndListener(this@ConfessionFloatScreenView))
            addListener(RollingCancelListener(this@ConfessionFloatScreenView))
        }
    }
    private val outAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            val offset = 68.dpToPxInt()
            addUpdateListener {
                val value = it.animatedValue as Float
                // Moves the banner from 0 to its own width plus 68 dp past the left edge, so it
                // ends fully off screen.
                binding.root.translationX = -(binding.root.width + offset) * value
            }
            addListener(OutAnimEndListener(this@ConfessionFloatScreenView))
            addListener(OutAnimCancelListener(this@ConfessionFloatScreenView))
        }
    }

    /**
     * Loads the SVGA asset asynchronously, fills the caption and starts the slide-in. The
     * portraits are set on the animation's dynamic item only after loading succeeds, so they can
     * appear after playback has begun.
     */
    fun bindData(data: ConfessionMsg, onAnimEnd: (View) -> Unit) {
        this.onAnimEnd = onAnimEnd
        showDuration = data.showDuration
        Logger.info("ConfessionFloatScreenView", "展示礼物飘屏")
        binding.animation.callback = object : SVGACallback {
            override fun onPause() {}

            override fun onStep(frame: Int, percentage: Double) {}

            override fun onFinished() {}

            override fun onRepeat() {}
        }
        binding.animation.getSvgaDuration()
        val svgaView = binding.animation
        val loader = SvgaLoaders.loader(svgaView.context)
        val uri = Extensions.assetUri("svga/gift_float_screen.svga")
        val builder = SvgaRequest.Builder(svgaView.context).data(uri).target(svgaView)
        builder.listener(object : SvgaRequest.Listener {
            override fun onSuccess(request: SvgaRequest, metadata: RequestResult.Metadata) {
                super.onSuccess(request, metadata)
                (binding.animation.drawable as? SVGADrawable)?.dynamicItem?.let { entity ->
                    lifecycleScopeOf().launch {
                        // A positive result is used as a local drawable; otherwise the portrait is
                        // downloaded, and a null download falls back to the placeholder for that
                        // side.
                        val maleRes = data.sendPortrait.getDrawableResFromUrl()
                        val maleBitmap = if (maleRes > 0) {
                            BitmapFactory.decodeResource(resources, maleRes)
                        } else {
                            async { ImageDownloader.loadBitmap(data.sendPortrait, true) }.await()
                                ?: BitmapFactory.decodeResource(resources, getPlaceholderRes(true))
                        }
                        val femaleRes = data.peerPortrait.getDrawableResFromUrl()
                        val femaleBitmap = if (femaleRes > 0) {
                            BitmapFactory.decodeResource(resources, femaleRes)
                        } else {
                            async { ImageDownloader.loadBitmap(data.peerPortrait, true) }.await()
                                ?: BitmapFactory.decodeResource(resources, getPlaceholderRes(false))
                        }
                        // The keys must match the image slots named inside gift_float_screen.svga,
                        // or the bitmaps have no visible effect.
                        entity.setDynamicImage(maleBitmap, "man")
                        entity.setDynamicImage(femaleBitmap, "woman")
                    }
                }
            }
        })
        loader.enqueue(builder.build())
        try {
            // Each name is followed by a space and the amount is turned into text; the span
            // offsets below are counted against exactly this layout.
            val content = data.formatGiftContent().replace("[sendName]", "${data.sendName} ")
                .replace("[peerName]", "${data.peerName} ")
                .replace("赠送了", "赠送了 ")
                .replace("[giftAmount]", data.giftAmount.toString())
                .replace("[giftName]", data.giftName)
            val peerNameColor = Color.parseColor("#FDFFA2")
            // The tinted range is found by counting lengths, not by searching the text. With
            // sendName "Ann", peerName "Bo", amount 10 and giftName "Rose", start = 4 + 3 + 4 = 11
            // and end = 11 + 2 + 1 + 4 + 1 = 19.
            var start = 0
            start += data.sendName.length + 1
            start += data.peerName.length + 1
            start += 4
            val end = start + data.giftAmount.toString().length + 1 + data.giftName.length + 1
            val spanContent = SpannableString(content).apply {
                setSpan(ForegroundColorSpan(peerNameColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tipsText.text = spanContent
            // The slide-in starts before textWidth is measured. The scroll that reads it runs only
            // after the one-second slide-in ends, so the value is set in time.
            inAnim.start()
            // Measures with a new Paint at 14 sp, not with the caption view's own paint.
            val paint = Paint()
            paint.textSize = 14.spToPx().toFloat()
            textWidth = paint.measureText(content)
        } catch (e: Exception) {
            // Any exception in the caption block is logged. When it comes before inAnim.start(),
            // the slide-in does not run and the chain never begins.
            Logger.error("ConfessionFloatScreenView", e)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.debug("confession float screen view show suc")
    }

    /**
     * Cancelling the animators here also creates any lazy one not used yet. A cancel that reaches
     * the cancel listeners calls onAnimEnd.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inAnim.cancel()
        outAnim.cancel()
        rollingAnim.cancel()
    }

    /**
     * Schedules the content reveal 250 ms into the one-second slide-in.
     */
    private class InAnimStartListener(private val view: ConfessionFloatScreenView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.postDelayed(ShowContentRunnable(view), 250)
        }

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Waits showDuration seconds after the scroll finishes, then starts the slide-out; a value of
     * 0 starts it on the next message loop pass.
     */
    private class RollingEndListener(private val view: ConfessionFloatScreenView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Posted on tipsText, so the delay runs on that view's message queue.
            view.binding.tipsText.postDelayed(StartOutAnimRunnable(view), view.showDuration * 1000L)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Ends the chain by handing this view to the onAnimEnd callback.
     */
    private class OutAnimEndListener(private val view: ConfessionFloatScreenView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            view.onAnimEnd(view)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class OutAnimCancelListener(private val view: ConfessionFloatScreenView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {
            view.onAnimEnd(view)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Starts the caption scroll 50 ms after the banner has fully slid in.
     */
    private class InAnimEndListener(private val view: ConfessionFloatScreenView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            view.binding.tipsText.postDelayed(StartRollingRunnable(view), 50)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class InAnimCancelListener(private val view: ConfessionFloatScreenView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {
            view.onAnimEnd(view)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class RollingCancelListener(private val view: ConfessionFloatScreenView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {
            view.onAnimEnd(view)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Makes the SVGA view and the caption layout visible part way through the slide-in.
     */
    private class ShowContentRunnable(private val view: ConfessionFloatScreenView) : Runnable {
        override fun run() {
            view.binding.animation.visibility = View.VISIBLE
            view.binding.animationLayout.visibility = View.VISIBLE
        }
    }

    private class StartOutAnimRunnable(private val view: ConfessionFloatScreenView) : Runnable {
        override fun run() {
            view.outAnim.start()
        }
    }

    private class StartRollingRunnable(private val view: ConfessionFloatScreenView) : Runnable {
        override fun run() {
            view.rollingAnim.start()
        }
    }
}
