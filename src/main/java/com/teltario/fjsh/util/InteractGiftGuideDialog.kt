/*
 * Shows a one-time guide overlay for interactive gifts on top of a gift wall. Once the parent has
 * been laid out, it puts a hint bubble above the selected gift and a finger animation on that
 * gift, then slides the finger to the send button. A chain of SVGA callbacks then plays the finger
 * click, guide part 1 and guide part 2, in that order, and dismisses the dialog when part 2
 * finishes. Tapping the guide stops both parts and dismisses early. `setTargets` must run before
 * content is inflated, and the gift wall's background tint is undone in `onDismiss`.
 */
package com.teltario.fjsh.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import click.ClickGuard
import androidx.core.content.ContextCompat as ColorHelper
import com.teltario.fjsh.R
import com.teltario.fjsh.view.GiftSVGAAnimDialog
import com.teltario.fjsh.view.IMGiftWallView
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.assetUri
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import display.ScreenUtils
import app.device.AppContext.getAppContext
import logging.Logger2

class InteractGiftGuideDialog : GiftSVGAAnimDialog() {

    /**
     * Both targets stay null until `setTargets` is called; if either is missing, `inflateContent`
     * adds nothing.
     */
    private var giftWallView: IMGiftWallView? = null
    private var sendButton: View? = null

    /**
     * Call this before the dialog shows, because `inflateContent` reads both fields when it builds
     * the content.
     */
    fun setTargets(imGiftWallView: IMGiftWallView, sendBtn: View) {
        this.giftWallView = imGiftWallView
        this.sendButton = sendBtn
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val giftWallView = this.giftWallView ?: return
        val sendButton = this.sendButton ?: return

        // 添加引导界面
        val guideView = View.inflate(context, R.layout.dialog_interact_gift_guide, parent)
        // The guide is built after a post so that `parent.width` and the on-screen locations of
        // the gift and send button are already measured rather than zero.
        parent.post {
            showGuideAnimation(giftWallView, guideView, parent, sendButton)
        }
    }

    /**
     * Handles a tap on the guide: it stops both guide animations so no later `onFinished` callback
     * starts another step, then dismisses.
     */
    private class DismissClickListener(
        private val part1: SVGAImageView,
        private val part2: SVGAImageView,
        private val dialog: InteractGiftGuideDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Rapid repeated taps are dropped, so a double tap does not call `dismiss` twice.
            if (ClickGuard.isFastClick(v)) {
                return
            }
            part1.stopAnimation()
            part2.stopAnimation()
            dialog.dismiss()
        }

    }

    /**
     * Runs when part 1 finishes and starts part 2 in the second image view.
     */
    private class Part1Callback(
        private val dialog: InteractGiftGuideDialog,
        private val part2: SVGAImageView
    ) : SVGACallback {
        override fun onStep(frame: Int, percentage: Double) {
        }

        override fun onRepeat() {
        }

        override fun onPause() {
        }

        override fun onFinished() {
            Logger2.log(getLogTag(dialog), "svga/interact_gift,part [1] finish")
            // 第一段动画播放完成
            // 准备下一段动画
            part2.apply {
                // `apply` returns `part2`, so the callback is set on `part2`, which makes part 2's
                // finish close the dialog.
                SvgaLoaders.get(context).enqueue(SvgaRequest.Builder(context)
                    .data(assetUri("svga/interact_gift_guide_part2.svga"))
                    .target(this)
                    .build())
            }.callback = Part2Callback(dialog, part2)
        }

    }

    /**
     * Final step of the chain: it stops the view if it is still animating and then dismisses the
     * dialog.
     */
    private class Part2Callback(
        private val dialog: InteractGiftGuideDialog,
        private val animView: SVGAImageView
    ) : SVGACallback {

        override fun onPause() {
        }

        override fun onRepeat() {
        }

        override fun onFinished() {
            Logger2.log(getLogTag(dialog), "svga/interact_gift,part [2] finish")

            if (animView.isAnimating) {
                animView.stopAnimation()
            }
            dialog.dismiss()
        }

        override fun onStep(frame: Int, percentage: Double) {

        }
    }

    /**
     * Runs when the finger click plays to its end and loads part 1 into the guide's first image
     * view, whose callback was already set in `showGuideAnimation`.
     */
    private class FingerClickCallback(
        private val animView: SVGAImageView,
        private val guideView: View
    ) : SVGACallback {
        override fun onRepeat() {
        }

        override fun onPause() {
        }

        override fun onStep(frame: Int, percentage: Double) {
        }

        override fun onFinished() {
            Logger2.log(getLogTag(animView), "svga/interact_gift, finger click finish")
            val part1Animation = guideView.findViewById<SVGAImageView>(R.id.svgaAnimImage)
            // 手指点击动画结束后，播放引导第一段
            part1Animation.apply {
                SvgaLoaders.get(context).enqueue(SvgaRequest.Builder(context)
                    .data(assetUri("svga/interact_gift_guide_part1.svga"))
                    .target(this)
                    .build())
            }
        }
    }

    private class AnimEndListener(
        private val view: SVGAImageView
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Passing `true` plays from frame 0, so the click animation starts only after the
            // finger has reached the send button.
            view.stepToFrame(0, true)
        }
    }

    /**
     * Starts the finger slide once the view is attached, using the same offsets and timing as the
     * immediate path in `showGuideAnimation`.
     */
    private class AttachAnimStarter(
        private val attachView: View,
        private val animView: SVGAImageView,
        private val targetX: Int,
        private val centerX: Int,
        private val targetY: Int,
        private val centerY: Int
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself first, so a later re-attach does not start the slide
            // again.
            attachView.removeOnAttachStateChangeListener(this)
            animView.animate()
                .translationX((targetX - centerX).toFloat())
                .translationY((targetY - centerY).toFloat())
                .setDuration(1000)
                .setInterpolator(CosineInterpolator())
                .setListener(AnimEndListener(animView))
                .start()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }

    }

    /**
     * Returns null when there is no gift wall, adapter or selected holder, and logs that case.
     */
    private fun getSelectedGiftView(): View? {
        val holder = giftWallView?.adapter?.getSelectedHolder()
        val itemView = holder?.itemView
        if (itemView == null) {
            Logger2.log(getLogTag(this), "current selected gift itemView is null")
        }
        return itemView
    }

    private fun getSelectedGiftWidth(): Int {
        return getSelectedGiftView()?.width ?: 0
    }

    private fun getSelectedGiftHeight(): Int {
        return getSelectedGiftView()?.height ?: 0
    }

    /**
     * Adds half the view's size to its screen position, e.g. a view at (100, 800) sized 80×120
     * gives (140, 860); with no selected view the locations stay 0 and the sizes fall back to 0,
     * so the result is (0, 0).
     */
    private fun getSelectedGiftCenter(): Pair<Int, Int> {
        val locations = IntArray(2)
        getSelectedGiftView()?.getLocationOnScreen(locations)
        val centerX = locations[0] + getSelectedGiftWidth() / 2
        val centerY = locations[1] + getSelectedGiftHeight() / 2
        Logger2.log(getLogTag(this), "get locations: $centerX, $centerY")
        return centerX to centerY
    }

    private fun createHintTextView(): TextView {
        return TextView(context).apply {
            setBackgroundResource(R.drawable.icon_interact_gift_hint)
            text = "双方都送出互动礼物后将\n触发浪漫特效哦～"
            gravity = Gravity.CENTER
            textSize = 16f
        }
    }



    // 创建手指点击动画
    private fun createFingerClickView(context: Context): SVGAImageView {
        // Loads the click animation without autoplay, set to a single loop and parked on frame 0,
        // so it waits until `AnimEndListener` plays it after the slide.
        return SVGAImageView(context).apply {
            mAutoPlay = false
            loops = 1
            SvgaLoaders.get(context).enqueue(SvgaRequest.Builder(context)
                .data(assetUri("svga/interact_gift_finger_click.svga"))
                .target(this)
                .build())
            stepToFrame(0, false)
        }
    }


    // 显示引导动画
    private fun showGuideAnimation(
        giftWallView: IMGiftWallView,
        guideView: View,
        parent: FrameLayout,
        sendButton: View
    ) {
        val part1 = guideView.findViewById<SVGAImageView>(R.id.svgaAnimImage)
        val part2 = guideView.findViewById<SVGAImageView>(R.id.svgaAnimImage2)
        val params = part1.layoutParams
        // Part 1 fills the content height minus 396dp and the status bar height, floored at 0;
        // e.g. 2000px − 1188px (396dp at 3x) − 80px gives 732px. The top margin then starts it
        // below the status bar.
        params.height = (ScreenUtils.getContentHeight(activity) - 396.dpToPxInt() - part1.getViewStatusBarHeight()).coerceAtLeast(0)
        if (params is ViewGroup.MarginLayoutParams) {
            params.topMargin = part1.getViewStatusBarHeight()
        }
        part1.layoutParams = params

        // 设置第一段动画回调
        part1.callback = Part1Callback(this, part2)

        // 点击引导界面关闭
        guideView.setOnClickListener(DismissClickListener(part1, part2, this))

        // 获取选中礼物的位置
        val (centerX, centerY) = getSelectedGiftCenter()
        val hintWidth = 184.dpToPxInt()
        val hintHeight = 54.dpToPxInt()

        // 添加提示文本
        createHintTextView().let { hintView ->
            val hintParams = FrameLayout.LayoutParams(hintWidth, hintHeight)
            // The hint is centred on the gift and clamped to the parent, e.g. centreX 1000 with a
            // 552px hint in a 1080px parent gives 724, capped at 528; if the parent is narrower
            // than the hint, the result becomes 0.
            hintParams.leftMargin = (centerX - hintWidth / 2).coerceAtMost(parent.width - hintWidth).coerceAtLeast(0)
            // The hint sits above the gift's top edge with a 14dp gap and never goes above the
            // parent's top.
            hintParams.topMargin = (centerY - getSelectedGiftHeight() / 2 - hintHeight - 14.dpToPxInt()).coerceAtLeast(0)
            // Index 0 puts the hint beneath the children already in the parent, including the
            // inflated guide.
            parent.addView(hintView, 0, hintParams)
        }

        // 添加手指点击动画
        val fingerClickSize = 65.dpToPxInt()

        // 计算发送按钮的位置，作为目标位置
        val sendButtonLocation = IntArray(2)
        sendButton.getLocationOnScreen(sendButtonLocation)
        // The slide target is the centre of the send button; only its difference from the gift
        // centre is used, as a translation.
        val targetX = sendButtonLocation[0] + sendButton.width / 2
        val targetY = sendButtonLocation[1] + sendButton.height / 2

        createFingerClickView(parent.context).apply {
            callback = FingerClickCallback(this, guideView)
            val layoutParams = FrameLayout.LayoutParams(fingerClickSize, fingerClickSize)
            // 初始位置放在礼物的位置
            layoutParams.leftMargin = (centerX - fingerClickSize / 2).coerceAtLeast(0)
            layoutParams.topMargin = (centerY - fingerClickSize / 2).coerceAtLeast(0)
            parent.addView(this, 0, layoutParams)


            // If the view is not yet attached, starting the slide is handed to `AttachAnimStarter`
            // so it begins on attach.
            if (ViewCompat.isAttachedToWindow(this)) {
                animate()
                    .translationX((targetX - centerX).toFloat())
                    .translationY((targetY - centerY).toFloat())
                    .setDuration(1000)
                    .setInterpolator(CosineInterpolator())
                    .setListener(AnimEndListener(this))
                    .start()
            } else {
                addOnAttachStateChangeListener(
                    AttachAnimStarter(
                        this,
                        this,
                        targetX,
                        centerX,
                        targetY,
                        centerY
                    )
                )
            }
        }




        // 礼物框背景着色
        ColorHelper.getColor(getAppContext(), R.color.common_1D1E2D_translucent).let {
            giftWallView.background = ColorDrawable(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 恢复背景色为透明
        giftWallView?.background = ColorDrawable(Color.TRANSPARENT)
    }

}
