/*
 * Runs a timed overlay sequence, one VideoAnimationBean at a time. Type 0 shows a heart SVGA with
 * a progress bar, and any other type shows an SVGA bar sliding across a background. Both carry tip
 * text, a closing tip and a 3-2-1 countdown. A main-looper Handler reposts tickRunnable about once
 * a second, and advanceProgress raises elapsedSeconds until it passes maxProgress. Then it shows a
 * gift SVGA dialog, moves currentIndex on and calls showCurrentAnimation for the next item. The
 * host calls setAnimationList before start, and forwards onResume, onPause and onDestroy.
 */
package com.teltario.fjsh.link

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LiveRoomOverlayBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.link.model.VideoAnimationBean
import com.teltario.fjsh.view.GiftSVGAAnimDialog
import com.galleza.svgaplayer.SvgaLoader
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import kotlin.jvm.internal.Ref
import logging.Logger2

class VideoAnimationController(
    private val activity: VideoLinkOne2OneActivity,
    private val binding: LiveRoomOverlayBinding,
    private val logTag: String
) {
    /**
     * Bound to the main looper, so ticks and delayed hides run on the UI thread that owns the
     * binding views.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val tickRunnable = Runnable {
        advanceProgress()
    }

    /**
     * Millisecond phase (0 to 999) at which the current item began; advanceProgress aims every
     * tick at this phase so the count does not drift.
     */
    private var startOffsetMillis = System.currentTimeMillis()

    private var animationList: List<VideoAnimationBean>? = null

    /**
     * Makes start show the first item only once.
     */
    private var isFirstShow = true

    private var progressAnimator: ObjectAnimator? = null

    /**
     * Copied from the current bean. 0 selects the progress-bar views and textView18, and any other
     * value selects the sliding-bar views and textView15.
     */
    private var animationType = 0

    private var maxProgress = 0

    private var elapsedSeconds = 0

    /**
     * Index of the item on screen; it equals the list size once every item has finished.
     */
    private var currentIndex = 0

    /**
     * Last gift dialog shown at the end of an item, kept so lifecycle callbacks can dismiss it.
     */
    private var giftDialog: GiftSVGAAnimDialog? = null

    fun start() {
        // If animationList is still null here, showCurrentAnimation returns early but isFirstShow
        // is already false, so later calls show nothing; the list must be set first.
        if (isFirstShow) {
            isFirstShow = false
            showCurrentAnimation()
        }
    }

    fun setAnimationList(list: List<VideoAnimationBean>?) {
        Logger2.logd(logTag, "setData, ${list?.size}")
        animationList = list
    }

    fun onResume() {
        Logger2.logd(logTag, "onResume")
        // Dismisses the gift dialog half a second after resuming, then reloads the heart SVGA for
        // the current item. Past the end of the list it stops after the dismiss.
        val dialog = giftDialog
        if (dialog != null) {
            handler.postDelayed({
                dialog.dismiss()
            }, 500)
        }

        val animationBean = animationList?.getOrNull(currentIndex) ?: return
        val heartView = binding.svgaImageView3
        val loader: SvgaLoader = SvgaLoaders.get(heartView.context)
        loader.enqueue(SvgaRequest.Builder(heartView.context).data(animationBean.videoAnimationHeartSvgaUrl).target(heartView).build())
    }

    fun onPause() {
        Logger2.logd(logTag, "onPause")
        giftDialog?.apply {
            if (this.isDialogShowing()) {
                dismiss()
            }
        }
    }

    fun onDestroy() {
        Logger2.logd(logTag, "onDestroy")
        // Passing null removes every pending runnable, including the next tick and the delayed
        // dismiss and countdown-hide actions.
        handler.removeCallbacksAndMessages(null)
        progressAnimator?.cancel()
        giftDialog = null
    }

    fun showCurrentAnimation() {
        Logger2.logd(logTag, "showVideoAnimationTip videoAnimationBeanList.size=${animationList?.size}")
        val animationList = animationList ?: return

        // Past the last item, the tip texts hide and the sliding SVGA stops. The rest of the
        // overlay stays only if the last item sets videoAnimationIsStay. This branch posts no
        // tick, so counting ends.
        if (currentIndex >= animationList.size) {
            val animationBean = this.animationList?.lastOrNull() ?: return
            binding.textView18.visibility = View.GONE
            binding.textView15.visibility = View.GONE
            binding.svgaImageView4.stopAnimation(false)
            if (!animationBean.videoAnimationIsStay) {
                binding.view2.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.svgaImageView3.visibility = View.GONE
                binding.svgaImageView2.visibility = View.GONE
                binding.svgaImageView4.visibility = View.GONE
            }
            return
        }
        val animationBean = animationList.getOrNull(currentIndex) ?: return

        animationType = animationBean.videoAnimationType
        // Counting starts at 0 in this layout. With max 10, the bar reaches 10 on the tenth tick
        // and the eleventh tick ends the item.
        if (animationBean.videoAnimationType == 0) {
            binding.view2.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.svgaImageView3.visibility = View.VISIBLE
            binding.textView18.visibility = View.VISIBLE
            binding.svgaImageView2.visibility = View.GONE
            binding.svgaImageView4.visibility = View.GONE
            binding.textView15.visibility = View.GONE
            maxProgress = animationBean.videoAnimationProgressBarMaxValue
            elapsedSeconds = 0

            binding.textView18.text = animationBean.videoAnimationTipContent

            binding.progressBar.max = maxProgress
            binding.progressBar.progress = elapsedSeconds - 1
            val heartView = binding.svgaImageView3
            val loader: SvgaLoader = SvgaLoaders.get(heartView.context)
            loader.enqueue(SvgaRequest.Builder(heartView.context).data(animationBean.videoAnimationHeartSvgaUrl).target(heartView).build())
            // Progress bar drawable and tip background for each bar type
            val drawables = when (animationBean.videoAnimationProgressBarType) {
                1 -> intArrayOf(R.drawable.pb_video_time2, R.drawable.video_anim_tip2)
                2 -> intArrayOf(R.drawable.pb_video_time3, R.drawable.video_anim_tip3)
                3 -> intArrayOf(R.drawable.pb_video_time4, R.drawable.video_anim_tip4)
                4 -> intArrayOf(R.drawable.pb_video_time5, R.drawable.video_anim_tip5)
                5 -> intArrayOf(R.drawable.pb_video_time6, R.drawable.video_anim_tip6)
                6 -> intArrayOf(R.drawable.pb_video_time7, R.drawable.video_anim_tip7)
                7 -> intArrayOf(R.drawable.pb_video_time8, R.drawable.video_anim_tip8)
                8 -> intArrayOf(R.drawable.pb_video_time9, R.drawable.video_anim_tip9)
                9 -> intArrayOf(R.drawable.pb_video_time10, R.drawable.video_anim_tip10)
                10 -> intArrayOf(R.drawable.pb_video_time11, R.drawable.video_anim_tip11)
                else -> intArrayOf(R.drawable.pb_video_time12, R.drawable.video_anim_tip12)
            }
            binding.progressBar.progressDrawable = activity.getDrawable(drawables[0])
            binding.textView18.background = activity.getDrawable(drawables[1])

        } else {
            binding.view2.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.svgaImageView3.visibility = View.GONE
            binding.textView18.visibility = View.GONE
            binding.svgaImageView2.visibility = View.VISIBLE
            binding.svgaImageView4.visibility = View.VISIBLE
            binding.textView15.visibility = View.VISIBLE
            binding.textView15.text = animationBean.videoAnimationTipContent

            // The bar may only start once both SVGA views have been laid out and their widths are
            // known. Each flag records one view's first layout, and startFlag lets just one
            // listener call startBarAnimation, once. The refs are new on every call, so each
            // item's pair of listeners starts its bar at most once.
            val svgaBgFlag = Ref.BooleanRef()
            val svgaLeftFlag = Ref.BooleanRef()
            val startFlag = Ref.BooleanRef()
            startFlag.element = true

            maxProgress = animationBean.videoAnimationProgressBarMaxValue
            // Counting starts at 1 here. With max 10, the tenth tick ends the item, about ten
            // seconds in, matching the animator's duration.
            elapsedSeconds = 1

            binding.svgaImageView2.viewTreeObserver.addOnGlobalLayoutListener {
                svgaBgFlag.element = true
                if (svgaLeftFlag.element && startFlag.element) {
                    startFlag.element = false
                    startBarAnimation(animationBean)
                }
            }
            binding.svgaImageView4.viewTreeObserver.addOnGlobalLayoutListener {
                svgaLeftFlag.element = true
                if (svgaBgFlag.element && startFlag.element) {
                    startFlag.element = false
                    startBarAnimation(animationBean)
                }
            }
        }
        // Both layouts record the start phase and schedule the first tick one second later.
        startOffsetMillis = System.currentTimeMillis() % 1000
        handler.postDelayed(tickRunnable, 1000)
    }

    /**
     * Loads the sliding effect into svgaImageView4 and the bar background into svgaImageView2. It
     * then sizes svgaImageView4 from svgaImageView2 and slides it to the background's right edge
     * over videoAnimationProgressBarMaxValue seconds.
     */
    fun startBarAnimation(videoAnimationBeanList: VideoAnimationBean) {
        val leftLoader: SvgaLoader = SvgaLoaders.get(binding.svgaImageView4.context)
        leftLoader.enqueue(SvgaRequest.Builder(binding.svgaImageView4.context).data(videoAnimationBeanList.videoAnimationBarEffect1).target(binding.svgaImageView4).build()
        )
        val bgLoader: SvgaLoader = SvgaLoaders.get(binding.svgaImageView2.context)
        bgLoader.enqueue(SvgaRequest.Builder(binding.svgaImageView2.context).data(videoAnimationBeanList.videoAnimationProgressBar).target(binding.svgaImageView2).build()
        )
        val barParams = adjustBarLayout()
        // The animator is built only once, so its end position comes from the widths seen on the
        // first call. Later items only change its duration and restart it.
        if (progressAnimator == null) {
            progressAnimator = ObjectAnimator.ofFloat(
                binding.svgaImageView4,
                "translationX",
                0f,
                (binding.svgaImageView2.width - barParams.width).toFloat()
            )
        }
        progressAnimator?.duration = (videoAnimationBeanList.videoAnimationProgressBarMaxValue * 1000).toLong()
        progressAnimator?.start()
    }

    fun advanceProgress() {
        // Pre-increment: the item goes on while the new count is at most maxProgress, and the
        // first count above it ends the item.
        if (++elapsedSeconds <= maxProgress) {
            if (animationType == 0) {
                binding.progressBar.progress = elapsedSeconds
            }
            val now = System.currentTimeMillis()
            // Pulls each tick back to the start phase. With startOffsetMillis 300, a tick running
            // at 320 past the second waits 980 ms, and one at 250 waits 1050 ms.
            val delay = 1000 + (startOffsetMillis - now % 1000)
            Logger2.logd(logTag, "progress: $elapsedSeconds, $maxProgress")
            handler.postDelayed(tickRunnable, delay)

            // The opening tip hides after five seconds. The closing-tip check below runs later in
            // the same tick, so inside its window it shows the tip again.
            if (elapsedSeconds > 5) {
                if (animationType == 0) {
                    binding.textView18.visibility = View.GONE
                } else {
                    binding.textView15.visibility = View.GONE
                }

            }

            val animationBean = animationList?.getOrNull(currentIndex)
            animationBean?.apply {
                // With maxProgress 10 and videoAnimationLastTime 3, the closing tip shows from
                // elapsedSeconds 7 onward.
                if (maxProgress - elapsedSeconds <= videoAnimationLastTime) {
                    if (animationType == 0) {
                        binding.textView18.text = videoAnimationTipContent1
                        binding.textView18.visibility = View.VISIBLE
                    } else {
                        binding.textView15.text = videoAnimationTipContent1
                        binding.textView15.visibility = View.VISIBLE
                    }
                }
            }

            // Countdown over the last counted seconds: with max 10, it shows 3 at 8, 2 at 9 and 1
            // at 10, then hides 1 after 500 ms.
            when(maxProgress - elapsedSeconds) {
                2 -> {
                    binding.textView16.visibility = View.VISIBLE
                    binding.textView16.text = "3"
                    Logger2.logd(logTag, "3 => ${binding.waitingTextView.text}")
                }
                1 -> {
                    binding.textView16.visibility = View.VISIBLE
                    binding.textView16.text = "2"
                }
                0 -> {
                    binding.textView16.visibility = View.VISIBLE
                    binding.textView16.text = "1"
                    handler.postDelayed({
                        binding.textView16.visibility = View.GONE
                    }, 500)
                }
                else -> {
                    binding.textView16.visibility = View.GONE
                }
            }
        } else {
            Logger2.logd(logTag, "show: $currentIndex, ${animationList?.size}")
            val animationBean = animationList?.getOrNull(currentIndex)
            animationBean?.apply {
                // Shows the finished item's gift SVGA, then moves to the next item.
                // showCurrentAnimation either sets that item up and restarts ticking, or tidies
                // the overlay past the end.
                giftDialog = GiftSVGAAnimDialog().apply {
                    show16(this@VideoAnimationController.activity, animationBean.videoAnimationSvgaUrl)
                    show()
                }
                currentIndex++
                showCurrentAnimation()
            }
        }
    }

    fun adjustBarLayout(): ViewGroup.LayoutParams {
        val params = binding.svgaImageView4.layoutParams
        // Width is a fixed fraction of the background view's width, and height matches it. params
        // is the view's own LayoutParams object, which is also what gets returned.
        params.width = (binding.svgaImageView2.width * 0.39915967f).toInt()
        params.height = binding.svgaImageView2.height * 1
        return binding.svgaImageView4.layoutParams
    }
}
