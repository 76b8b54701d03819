package com.teltario.fjsh.link

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LiveRoomOverlayBinding
import com.teltario.fjsh.link.model.VideoAnimationBean
import com.teltario.fjsh.view.GiftSVGAAnimDialog
import com.galleza.svgaplayer.SvgaLoader
import com.galleza.svgaplayer.d_2
import com.galleza.svgaplayer.request.i_2
import kotlin.jvm.internal.Ref
import logging.Logger2

/**
 * Plays animationList items in order on the main looper with a one-second tick; type 0 uses the
 * progress bar and heart SVGA, any other type slides svgaLeft across svgaBg.
 */
class VideoAnimationController(
    private val activity: VideoLinkOne2OneActivity,
    private val binding: LiveRoomOverlayBinding,
    private val logTag: String
) {
    private val handler = Handler(Looper.getMainLooper())

    private val tickRunnable = Runnable {
        advanceProgress()
    }

    private var startOffsetMillis = System.currentTimeMillis()

    private var animationList: List<VideoAnimationBean>? = null

    private var isFirstShow = true

    private var progressAnimator: ObjectAnimator? = null

    private var animationType = 0

    private var maxProgress = 0

    private var elapsedSeconds = 0

    private var currentIndex = 0

    private var giftDialog: GiftSVGAAnimDialog? = null

    /**
     * Only the first call shows anything; later calls do nothing.
     */
    fun start() {
        if (isFirstShow) {
            isFirstShow = false
            showCurrentAnimation()
        }
    }

    /**
     * Does not reset currentIndex or restart ticking.
     */
    fun setAnimationList(list: List<VideoAnimationBean>?) {
        Logger2.logd(logTag, "setData, ${list?.size}")
        animationList = list
    }

    fun onResume() {
        Logger2.logd(logTag, "onResume")
        val dialog = giftDialog
        if (dialog != null) {
            handler.postDelayed({
                dialog.dismiss()
            }, 500)
        }

        // Reloads the heart SVGA for the current item whatever its type.
        val animationBean = animationList?.getOrNull(currentIndex) ?: return
        val heartView = binding.svgaHeart
        val loader: SvgaLoader = d_2.c(heartView.context)
        loader.a(i_2.a_2(heartView.context).b(animationBean.videoAnimationHeartSvgaUrl).i(heartView).a())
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
        // Drops pending ticks and delayed hide/dismiss posts so nothing fires after destroy.
        handler.removeCallbacksAndMessages(null)
        progressAnimator?.cancel()
        giftDialog = null
    }

    fun showCurrentAnimation() {
        Logger2.logd(logTag, "showVideoAnimationTip videoAnimationBeanList.size=${animationList?.size}")
        val animationList = animationList ?: return

        // Past the end: labels hide and svgaLeft stops; unless the last item stays, the whole
        // overlay hides.
        if (currentIndex >= animationList.size) {
            val animationBean = this.animationList?.lastOrNull() ?: return
            binding.labelEighteen.visibility = View.GONE
            binding.labelFifteen.visibility = View.GONE
            binding.svgaLeft.stopAnimation(false)
            if (!animationBean.videoAnimationIsStay) {
                binding.viewTwo.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.svgaHeart.visibility = View.GONE
                binding.svgaBg.visibility = View.GONE
                binding.svgaLeft.visibility = View.GONE
            }
            return
        }
        val animationBean = animationList.getOrNull(currentIndex) ?: return

        animationType = animationBean.videoAnimationType
        if (animationBean.videoAnimationType == 0) {
            binding.viewTwo.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.svgaHeart.visibility = View.VISIBLE
            binding.labelEighteen.visibility = View.VISIBLE
            binding.svgaBg.visibility = View.GONE
            binding.svgaLeft.visibility = View.GONE
            binding.labelFifteen.visibility = View.GONE
            maxProgress = animationBean.videoAnimationProgressBarMaxValue
            elapsedSeconds = 0

            binding.labelEighteen.text = animationBean.videoAnimationTipContent

            binding.progressBar.max = maxProgress
            // -1 is clamped by ProgressBar to its minimum; the first tick sets 1.
            binding.progressBar.progress = elapsedSeconds - 1
            val heartView = binding.svgaHeart
            val loader: SvgaLoader = d_2.c(heartView.context)
            loader.a(i_2.a_2(heartView.context).b(animationBean.videoAnimationHeartSvgaUrl).i(heartView).a())
            // Progress bar drawable and tip background for each bar type
            val drawables = when (animationBean.videoAnimationProgressBarType) {
                1 -> intArrayOf(2131231202, 2131231327)
                2 -> intArrayOf(2131231203, 2131231328)
                3 -> intArrayOf(2131231204, 2131231329)
                4 -> intArrayOf(2131231205, 2131231330)
                5 -> intArrayOf(2131231206, 2131231331)
                6 -> intArrayOf(2131231207, 2131231332)
                7 -> intArrayOf(2131231208, 2131231333)
                8 -> intArrayOf(2131231209, 2131231334)
                9 -> intArrayOf(2131231199, 2131231324)
                10 -> intArrayOf(2131231200, 2131231325)
                else -> intArrayOf(2131231201, 2131231326)
            }
            // Index 0 is the bar drawable, index 1 the tip background.
            binding.progressBar.progressDrawable = activity.getDrawable(drawables[0])
            binding.labelEighteen.background = activity.getDrawable(drawables[1])

        } else {
            binding.viewTwo.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.svgaHeart.visibility = View.GONE
            binding.labelEighteen.visibility = View.GONE
            binding.svgaBg.visibility = View.VISIBLE
            binding.svgaLeft.visibility = View.VISIBLE
            binding.labelFifteen.visibility = View.VISIBLE
            binding.labelFifteen.text = animationBean.videoAnimationTipContent

            // The bar must wait until both views have laid out, since its width and slide distance
            // come from svgaBg's size; startFlag limits it to one start because these listeners
            // fire on every layout.
            val svgaBgFlag = Ref.BooleanRef()
            val svgaLeftFlag = Ref.BooleanRef()
            val startFlag = Ref.BooleanRef()
            startFlag.element = true

            maxProgress = animationBean.videoAnimationProgressBarMaxValue
            // Starting at 1 makes the item end with the animator: max 10 gives ticks at 2..10 and
            // ends about 10 s in, matching the 10000 ms slide; type 0 starting at 0 ends about 11
            // s in.
            elapsedSeconds = 1

            binding.svgaBg.viewTreeObserver.addOnGlobalLayoutListener {
                svgaBgFlag.element = true
                if (svgaLeftFlag.element && startFlag.element) {
                    startFlag.element = false
                    startBarAnimation(animationBean)
                }
            }
            binding.svgaLeft.viewTreeObserver.addOnGlobalLayoutListener {
                svgaLeftFlag.element = true
                if (svgaBgFlag.element && startFlag.element) {
                    startFlag.element = false
                    startBarAnimation(animationBean)
                }
            }
        }
        // Later delays realign to this millisecond-within-second: offset 300 and a tick at 340
        // gives 960 ms; delays range from 1 to 1999 ms.
        startOffsetMillis = System.currentTimeMillis() % 1000
        handler.postDelayed(tickRunnable, 1000)
    }

    fun startBarAnimation(videoAnimationBeanList: VideoAnimationBean) {
        val leftLoader: SvgaLoader = d_2.c(binding.svgaLeft.context)
        leftLoader.a(
            i_2.a_2(binding.svgaLeft.context).b(videoAnimationBeanList.videoAnimationBarEffect1).i(binding.svgaLeft).a()
        )
        val bgLoader: SvgaLoader = d_2.c(binding.svgaBg.context)
        bgLoader.a(
            i_2.a_2(binding.svgaBg.context).b(videoAnimationBeanList.videoAnimationProgressBar).i(binding.svgaBg).a()
        )
        val barParams = adjustBarLayout()
        // Created once, so every later item reuses the first slide distance; only the duration
        // changes.
        if (progressAnimator == null) {
            progressAnimator = ObjectAnimator.ofFloat(
                binding.svgaLeft,
                "translationX",
                0f,
                (binding.svgaBg.width - barParams.width).toFloat()
            )
        }
        progressAnimator?.duration = (videoAnimationBeanList.videoAnimationProgressBarMaxValue * 1000).toLong()
        progressAnimator?.start()
    }

    fun advanceProgress() {
        // Pre-increment: max 10 shows progress 1..10, and the eleventh tick finishes the item.
        if (++elapsedSeconds <= maxProgress) {
            if (animationType == 0) {
                binding.progressBar.progress = elapsedSeconds
            }
            val now = System.currentTimeMillis()
            val delay = 1000 + (startOffsetMillis - now % 1000)
            Logger2.logd(logTag, "progress: $elapsedSeconds, $maxProgress")
            handler.postDelayed(tickRunnable, delay)

            // The opening tip hides after 5 s; the closing tip below is set after this, so it
            // wins.
            if (elapsedSeconds > 5) {
                if (animationType == 0) {
                    binding.labelEighteen.visibility = View.GONE
                } else {
                    binding.labelFifteen.visibility = View.GONE
                }

            }

            val animationBean = animationList?.getOrNull(currentIndex)
            animationBean?.apply {
                // Max 10 with videoAnimationLastTime 3 shows the closing tip from elapsed 7 on.
                if (maxProgress - elapsedSeconds <= videoAnimationLastTime) {
                    if (animationType == 0) {
                        binding.labelEighteen.text = videoAnimationTipContent1
                        binding.labelEighteen.visibility = View.VISIBLE
                    } else {
                        binding.labelFifteen.text = videoAnimationTipContent1
                        binding.labelFifteen.visibility = View.VISIBLE
                    }
                }
            }

            // The label is one ahead of the seconds left because the item ends one tick after 0
            // remain: max 10 shows "3" at 8 and "1" at 10.
            when(maxProgress - elapsedSeconds) {
                2 -> {
                    binding.labelSixteen.visibility = View.VISIBLE
                    binding.labelSixteen.text = "3"
                    Logger2.logd(logTag, "3 => ${binding.waitingText.text}")
                }
                1 -> {
                    binding.labelSixteen.visibility = View.VISIBLE
                    binding.labelSixteen.text = "2"
                }
                0 -> {
                    binding.labelSixteen.visibility = View.VISIBLE
                    binding.labelSixteen.text = "1"
                    handler.postDelayed({
                        binding.labelSixteen.visibility = View.GONE
                    }, 500)
                }
                else -> {
                    binding.labelSixteen.visibility = View.GONE
                }
            }
        } else {
            Logger2.logd(logTag, "show: $currentIndex, ${animationList?.size}")
            // A missing item schedules no further tick, so playback stops here.
            val animationBean = animationList?.getOrNull(currentIndex)
            animationBean?.apply {
                giftDialog = GiftSVGAAnimDialog().apply {
                    show16(this@VideoAnimationController.activity, animationBean.videoAnimationSvgaUrl)
                    show()
                }
                // showCurrentAnimation schedules the next tick for the following item.
                currentIndex++
                showCurrentAnimation()
            }
        }
    }

    fun adjustBarLayout(): ViewGroup.LayoutParams {
        val params = binding.svgaLeft.layoutParams
        // Example: svgaBg 1000 px wide gives a 399 px bar, so the slide ends at 601 px with both
        // right edges aligned.
        params.width = (binding.svgaBg.width * 0.39915967f).toInt()
        params.height = binding.svgaBg.height * 1
        return binding.svgaLeft.layoutParams
    }
}
