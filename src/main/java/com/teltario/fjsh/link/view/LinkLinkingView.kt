/*
 * A floating bubble for an active one-to-one link that shows the other user's avatar and either
 * the title or the elapsed time. bindModel detaches any earlier time observer, reads
 * LinkAlertManager's current model, loads the avatar, observes the model's duration LiveData, and
 * then removes this view through FloatingManager. A tap hides the alert and launches
 * LinkOne2OneActivity with the from, speaker, mute and hide-button values held in this view's
 * public fields. The bubble also removes itself when it is attached while the alert is showing.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.view.marginStart
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.binding.AvatarTextBinding
import click.ClickGuard
import com.teltario.fjsh.BaseFloatView
import com.teltario.fjsh.FloatingManager
import com.teltario.fjsh.R
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.util.formatDuration
import com.teltario.fjsh.util.setImageUrlRounded
import display.ScreenUtils

class LinkLinkingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFloatView(context, attrs, defStyleAttr) {

    private val binding = AvatarTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 是否开启扬声器
     */
    var linkSpeakerOpen = true

    /**
     * 是否开启麦
     */
    var linkMuteOpen = false

    var mHideFloatBtn = false

    var from = 0

    private var timeData: LiveData<Int>? = null
    /**
     * A negative time shows the title and hides the subtitle. Zero or more does the reverse and
     * writes the value through formatDuration. The isShown checks mean visibility is only switched
     * on a change, not on every tick.
     */
    private val timeObserver = Observer<Int> { time ->
        if (time < 0) {
            if (!binding.titleText.isShown) {
                binding.titleText.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.INVISIBLE
            }
        } else {
            if (binding.titleText.isShown) {
                binding.titleText.visibility = View.INVISIBLE
                binding.subtitleText.visibility = View.VISIBLE
            }
            binding.subtitleText.text = time.formatDuration()
        }
    }

    init {
        setOnClickListener(ClickListener(context, this))
        setDragView(this)
    }

    override fun adjustLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // With Gravity.START, x counts from the left edge, so this puts the window's right side
        // one start margin short of the screen edge. For example, a 1080 px screen, a 200 px width
        // and a 30 px margin give x = 850.
        layoutParams.x = ScreenUtils.getScreenWidth(context) - layoutParams.width - marginStart
        layoutParams.windowAnimations = R.style.float_right_in_animation
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While the alert is up, the bubble takes itself off screen so the two are not shown
        // together.
        if (LinkAlertManager.isShowing()) {
            FloatingManager.removeView(this)
        }
    }

    fun bindModel() {
        // observeForever is not tied to a lifecycle, so the previous model's LiveData would keep
        // driving this view unless it is detached here first.
        timeData?.removeObserver(timeObserver)
        // With no current model, the method stops after detaching, and the avatar and text keep
        // their last values.
        val linkOne2OneModel = LinkAlertManager.currentModel() ?: return
        linkOne2OneModel.taUser?.let {
            binding.avatar.setImageUrlRounded(it.portrait, it.gender, true)
        }

        timeData = linkOne2OneModel.durationData.apply {
            observeForever(timeObserver)
        }

        FloatingManager.removeView(this@LinkLinkingView)
    }

    private class ClickListener(
        private val context: Context,
        private val linkingView: LinkLinkingView
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Taps that ClickGuard judges too fast are dropped, so the activity is not launched
            // twice.
            if (ClickGuard.isFastClick(v)) return
            LinkAlertManager.hideAlert()
            LinkOne2OneActivity.Launcher(
                context,
                linkingView.from,
                linkingView.linkSpeakerOpen,
                linkingView.linkMuteOpen,
                linkingView.mHideFloatBtn
            ).start()
            // Cleared after the launch so the flag only affects the single launch it was passed
            // to.
            linkingView.mHideFloatBtn = false
        }
    }
}
