/*
 * Shows an incoming link notification as a floating strip added straight to the WindowManager.
 * showAlert fills the avatar, title and body from a PushModel's alert, attaches the view and arms
 * a 30-second auto-dismiss. A tap opens LinkReceiveActivity and then dismisses, and an upward
 * swipe asks MessageFloatViewManager to hide the link view. dismissRunnable is the shared timer:
 * showAlert and dismiss both cancel it first, so a repeated alert restarts the countdown instead
 * of stacking callbacks.
 */
package com.teltario.fjsh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LinkMessageFloatBinding
import click.ClickGuard
import com.teltario.fjsh.link.LinkReceiveActivity
import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.track.LinkAnswerPageTrack
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.setImageUrlRounded
import com.teltario.fjsh.util.stripControlChars
import com.teltario.fjsh.view.UserHeadView
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2

/**
 * 连线通知悬浮弹窗
 */
class LinkMessageFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = LinkMessageFloatBinding.inflate(LayoutInflater.from(context), this)

    private val windowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Never changed after construction, so addView receives a WindowManager.LayoutParams with its
     * default values.
     */
    private val layoutParams = WindowManager.LayoutParams()

    // 当前展示的 push model
    private var currentPushModel: PushModel? = null

    // 记录触摸开始时的 Y 坐标，用于判断滑动方向
    private var touchStartY = 0f

    init {
        // Fixes the strip at full parent width and 74dp high.
        setLayoutParams(
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, dpToPxInt(74))
        )

        // 初始化时隐藏 secondaryView
        binding.contentLayout.visibility = VISIBLE
        binding.secondaryView.visibility = GONE

        // The whole strip is the click target; onClick filters out fast repeat taps.
        setOnClickListener(this)
    }

    private val dismissRunnable = Runnable {
        dismiss()
    }

    fun showAlert(pushModel: PushModel) {
        // 保存当前的 push model
        currentPushModel = pushModel
        
        // Cancels a countdown left from an earlier alert. This runs before the null check, so a
        // model without an alert still stops the old timer.
        removeCallbacks(dismissRunnable)

        // Without an alert payload nothing is shown, tracked or rescheduled, though
        // currentPushModel already holds the new model.
        val alert = pushModel.alert ?: return
        // A sender value of exactly 100000 uses the local default avatar instead of the alert's
        // image URL.
        val avatarUrl = if (pushModel.sender == 100000) {
            UserHeadView.getDefaultAvatar(context)
        } else {
            alert.image
        }
        binding.ivAvatar.setImageUrlRounded(avatarUrl, 0, true)
        binding.titleText.text = alert.title.stripControlChars()
        binding.bodyText.text = alert.body.stripControlChars()

        try {
            // Any exception from addView is caught and dropped, so the timer and the track event
            // below still run.
            windowManager.addView(this, layoutParams)
        } catch (e: Exception) {

        }

        // Auto-dismiss after 30000 ms (30 seconds), unless dismiss or a new showAlert cancels it
        // first.
        postDelayed(dismissRunnable, 30000)
        // The first track argument is 1 for a push type of exactly "video.call" and 0 for anything
        // else.
        Trackers.sendTrackData(
            LinkAnswerPageTrack(if (pushModel.type == "video.call") 1 else 0, 1)
        )
    }

    fun dismiss() {
        // Removes the view only when its parent is a ViewGroup, then always tells
        // MessageFloatViewManager to hide the link view.
        removeCallbacks(dismissRunnable)
        (parent as? ViewGroup)?.removeView(this)

        MessageFloatViewManager.instance.hideLinkView()
    }

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }

        Logger2.info("LinkMessageFloatView", "click link Message View from background")

        // Starts the receive screen before dismissing, and dismissing also cancels the pending
        // auto-dismiss.
        LinkReceiveActivity.start(context)
        dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) : Boolean {
        // A null event is passed straight to the base handler.
        if (event == null) return super.onTouchEvent(event)

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录触摸开始位置
                touchStartY = event.y
                super.onTouchEvent(event)
            }
            // Worked example: at density 3, 10dp is 30px. A finger going from y=100 to y=60 gives
            // deltaY 40, which hides the view and consumes the move. This path calls the manager
            // directly and does not go through dismiss().
            MotionEvent.ACTION_MOVE -> {
                // 检测向上滑动（当前 Y 坐标小于起始 Y 坐标）
                val deltaY = touchStartY - event.y
                // 向上滑动距离超过 10dp 则隐藏弹窗
                if (deltaY > dpToPxInt(10)) {
                    MessageFloatViewManager.instance.hideLinkView()
                    true // 消费事件，不再传递
                } else {
                    // Smaller or downward moves fall through, so the base class can still turn the
                    // gesture into a click.
                    super.onTouchEvent(event)
                }
            }
            else -> super.onTouchEvent(event)
        }
    }
}
