/*
 * Plays queued red-packet animations: each entry drops an image from the top to mid-screen, grows
 * and shrinks it, then drops it off the bottom. Entries come from setPlayAnimate (one image URI)
 * or setPlayTime (a count of copies of a bundled image) and wait in playQueue. isPlaying keeps a
 * second chain from starting while one runs. Each finished AnimatorSet starts the next entry, and
 * the image is hidden once the queue is empty.
 */
package com.teltario.fjsh.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.teltario.fjsh.R
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import display.ScreenUtils

class MessageRedPacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val playQueue = mutableListOf<PlayAnimate>()
    private val imageView: SafetySimpleDraweeView
    /**
     * Set true by playNextAnimate and back to false only when the queue is empty at the end of an
     * animation.
     */
    private var isPlaying = false

    init {
        inflate(context, R.layout.message_red_packet_widget_layout, this)
        imageView = findViewById(R.id.sdv)
        imageView.visibility = View.INVISIBLE
    }

    private fun playNextAnimate() {
        if (playQueue.isEmpty()) {
            return
        }
        val animate = playQueue.removeAt(0)
        // resType 0 loads resId and 1 loads resStr as a URI; any other value leaves the previous
        // image in place.
        when (animate.resType) {
            0 -> {
                imageView.setActualImageResource(animate.resId)
            }
            1 -> {
                imageView.setImageURI(animate.resStr)
            }
        }
        isPlaying = true
        imageView.scaleX = 0.7F
        imageView.scaleY = 0.7F
        // Positions are in pixels of screen height; on a 2000 px screen the image moves 0 → 1000 →
        // 2000.
        val height = ScreenUtils.getScreenHeight(context)
        val start = 0F
        val middle = height / 2F
        val end = height.toFloat()
        val showAnimate = ObjectAnimator.ofFloat(imageView, "translationY", start, middle)
        showAnimate.duration = 300
        val dismissAnimate = ObjectAnimator.ofFloat(imageView, "translationY", middle, end)
        dismissAnimate.duration = 300
        val zoomInAnimateX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.7F, 1.0F)
        zoomInAnimateX.duration = 600
        val zoomInAnimateY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.7F, 1.0F)
        zoomInAnimateY.duration = 600
        val zoomOutAnimateX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0F, 0.7F)
        zoomOutAnimateX.duration = 600
        val zoomOutAnimateY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0F, 0.7F)
        zoomOutAnimateY.duration = 600
        // Timeline of about 1800 ms: drop at 0–300 ms, grow from 0.7 to 1.0 at 300–900 ms, shrink
        // back at 900–1500 ms, fall off at 1500–1800 ms.
        val animatorSet = AnimatorSet().apply {
            play(showAnimate)
            play(zoomInAnimateX).with(zoomInAnimateY).after(300)
            play(zoomOutAnimateX).with(zoomOutAnimateY).after(900)
            play(dismissAnimate).after(1500)
        }
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Entries added during playback are picked up here, so playback continues without
                // another call from outside.
                if (playQueue.isNotEmpty()) {
                    playNextAnimate()
                } else {
                    isPlaying = false
                    imageView.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    fun setPlayAnimate(resStr: String) {
        playQueue.add(PlayAnimate(1, resStr = resStr))
        if (!isPlaying) {
            imageView.visibility = View.VISIBLE
            playNextAnimate()
        }
    }

    fun setPlayTime(num: Int) {
        if (num <= 0) {
            return
        }
        // For example, setPlayTime(3) while idle queues three copies that play back to back, about
        // 5.4 s in all.
        for (i in 0 until num) {
            playQueue.add(PlayAnimate(0, R.mipmap.chat_red_packet_gif))
        }
        if (!isPlaying) {
            imageView.visibility = View.VISIBLE
            playNextAnimate()
        }
    }

    /**
     * resType decides whether playNextAnimate reads resId or resStr; the other field keeps its
     * default.
     */
    class PlayAnimate(
        val resType: Int = 0,
        val resId: Int = R.mipmap.chat_red_packet_gif,
        val resStr: String = ""
    ) : ProguardKeep
}
