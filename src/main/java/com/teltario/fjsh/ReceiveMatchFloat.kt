/*
 * Shows an incoming-match banner for a MatchReceiveMessage and opens ActMatchReceive from the
 * button or a tap on the banner. bindMessage fills the views and schedules hideRunnable after
 * limitTime seconds, cancelling any earlier timer first. dismiss detaches the banner and tells
 * MessageFloatViewManager. An upward swipe over 10 dp also dismisses it and calls
 * finishWithDelayed(6), while the timeout calls finishWithDelayed(5). Detaching removes the
 * pending timer.
 */
package com.teltario.fjsh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.device.AppContext
import app.ui.binding.PhotoActionBinding
import click.ClickGuard
import com.teltario.fjsh.track.LinkAnswerClickTrack
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.setImageUrlRounded
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2 as AppLogger

/**
 * 通话匹配时主屏顶部消息条
 */
class ReceiveMatchFloat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Y of the last ACTION_DOWN, used to measure how far the finger has moved upward.
     */
    private var downY = 0f
    private val binding: PhotoActionBinding
    private var uuid = ""
    /**
     * Timeout path; unlike the button, tap and swipe paths, it also clears MatchManager's
     * pendingMessage.
     */
    private val hideRunnable = Runnable {
        dismiss(true)
        MatchManager.instance.finishWithDelayed(5)
    }

    init {
        binding = PhotoActionBinding.inflate(LayoutInflater.from(context), this)
        elevation = dpToPx(10f)
    }

    fun bindMessage(msg: MatchReceiveMessage) {
        AppLogger.e(
            "ActMatchLog",
            "ReceiveMatchFloat uuid=${msg.uuid}, avatar=${msg.portrait}, nick=${msg.nick}"
        )
        removeCallbacks(hideRunnable)
        uuid = msg.uuid
        binding.photoImage.setImageUrlRounded(msg.portrait, 1, true)
        binding.subtitleText.text = msg.nick
        // The button passes true as the third argument to ActMatchReceive.start, but a tap on the
        // banner does not. The tracking value is 3 when matchType is 1 and 2 otherwise.
        binding.confirmButton.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            dismiss()

            ActMatchReceive.start(AppContext.getContext(), msg, true)
            Trackers.sendTrackData(
                LinkAnswerClickTrack(
                    if (msg.matchType == 1) 3 else 2,
                    1
                )
            )
        }

        // matchType 1 selects the video string and any other value selects the audio string; the
        // choice is inserted into the waiting title.
        val response = AppContext.getString2(
            if (msg.matchType == 1) {
                R.string.ingkee_match_video
            } else {
                R.string.ingkee_match_audio
            }
        )
        binding.titleText.text =
            AppContext.getFormattedString(R.string.radom_match_waiting, response)


        setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            dismiss()
            ActMatchReceive.start(AppContext.getContext(), msg)
        }

        // limitTime is in seconds, so 30 schedules the timeout after 30000 ms.
        postDelayed(hideRunnable, msg.limitTime * 1000L)
    }

    fun dismiss(removeMessage: Boolean = false) {
        (parent as? ViewGroup)?.removeView(this)
        MessageFloatViewManager.instance.hideMatchView()
        if (removeMessage) {
            MatchManager.instance.pendingMessage = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLogger.e("ActMatchLog", "ReceiveMatchFloat onDetachedFromWindow")
        removeCallbacks(hideRunnable)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // 上滑超过 10dp 时关闭
                if ((downY - event.y) > dpToPxInt(10)) {
                    dismiss()
                    MatchManager.instance.finishWithDelayed(6)
                    return true
                }
            }
        }
        // After bindMessage sets a click listener the view is clickable, so super returns true on
        // ACTION_DOWN and later MOVE events reach this method.
        return super.onTouchEvent(event)
    }
}
