/*
 * Shows an in-app banner for an incoming push message and opens its link when tapped.
 * showPushModel fills the avatar, title and body from the model's alert, arms a 3-second
 * auto-dismiss and sends a show event. dismiss cancels that timer, detaches the view and tells
 * MessageFloatViewManager to hide it. onClick dismisses, stamps the shared lastClickTime and
 * either opens the message list during an active one-to-one video link or routes the link through
 * RouterComponent. An upward drag in onTouchEvent dismisses without opening anything.
 */
package com.teltario.fjsh

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.IMMessageFloatViewBinding
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.route.MessageListRoute
import com.teltario.fjsh.track.InAppNotifyMsgCLick
import com.teltario.fjsh.track.InAppNotifyMsgShow
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.setImageUrlRounded
import com.teltario.fjsh.util.stripControlChars
import com.teltario.fjsh.view.UserHeadView
import com.blankj.utilcode.util.ActivityUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import androidx.core.content.ContextCompat as ColorResolver
import app.device.AppContext
import click.ClickGuard
import logging.Logger2

class IMMessageFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val binding: IMMessageFloatViewBinding
    /**
     * One Runnable instance is kept so removeCallbacks can cancel the exact callback that
     * postDelayed queued.
     */
    private var dismissRunnable: Runnable
    private var pushModel: PushModel? = null
    /**
     * Y of the last ACTION_DOWN, used as the baseline for the swipe distance.
     */
    private var touchDownY = 0f
    /**
     * Picks the tab id in onClick and is passed on to MessageFloatViewManager.hideImView.
     */
    private var isChatMessage = true

    init {
        binding = IMMessageFloatViewBinding.inflate(LayoutInflater.from(context), this)
        dismissRunnable = Runnable { dismiss() }
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(74))
        binding.ivClose.visibility = GONE
        binding.ivRightArrow.visibility = VISIBLE
        setOnClickListener(this)
    }

    fun showPushModel(model: PushModel, isChatMessage: Boolean) {
        pushModel = model
        this.isChatMessage = isChatMessage
        // The pending timer is cancelled before the null check, so a reshown view is not closed
        // early by the old timer. With a null alert the model is stored but nothing is shown and
        // no auto-dismiss is armed.
        removeCallbacks(dismissRunnable)
        val alert = model.alert ?: return

        // Sender 100000 gets UserHeadView's default avatar instead of the alert image.
        val imageUrl = if (model.sender == 100000) {
            UserHeadView.getDefaultAvatar(context)
        } else {
            alert.image
        }
        binding.ivAvatar.setImageUrlRounded(imageUrl, 0, true)
        binding.tvBody.text = alert.body.stripControlChars()
        val title = alert.title.stripControlChars()
        val userNicknamePrefix = "亲密用户"
        // The title is split only when it is longer than the prefix, so a title equal to the
        // prefix stays plain text. Only the part after the prefix gets color_black. For example,
        // the prefix followed by "Ann" keeps the prefix in the view's own colour and shows "Ann"
        // in color_black.
        if (title.length > userNicknamePrefix.length && title.startsWith("亲密用户")) {
            binding.tvTitle.text = SpannableStringBuilder()
                .append(userNicknamePrefix)
                .append(
                    title.substring(userNicknamePrefix.length),
                    ForegroundColorSpan(ColorResolver.getColor(context, R.color.color_black)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        } else {
            binding.tvTitle.text = title
        }

        postDelayed(dismissRunnable, 3_000L)

        Trackers.sendTrackData(
            InAppNotifyMsgShow(
                t_uid = model.peerid.toString(),
                msg_id = model.msgid
            )
        )
    }

    fun dismiss() {
        removeCallbacks(dismissRunnable)
        (parent as? ViewGroup)?.removeView(this)
        MessageFloatViewManager.hideImView(isChatMessage)
    }

    override fun onClick(v: View) {
        if (ClickGuard.isRapidClick(v)) return

        val id = pushModel?.peerid
        val link = pushModel?.link
        Logger2.log("float message click link=$link, id=${id}")
        dismiss()
        // The time is stamped even when the link is blank, so isRecentClick covers every tap that
        // passed the guard.
        lastClickTime = System.currentTimeMillis()

        // click_type 0 marks a tap; the swipe path sends 1.
        Trackers.sendTrackData(
            InAppNotifyMsgCLick(t_uid = id.toString(), click_type = 0)
        )
        if (link.isNullOrBlank()) return

        val tabid = if (isChatMessage) 13 else 25

        // While a video link is active, the link string is ignored. The video float is shown over
        // the current activity, then IMMessageListActivity opens for the peer, using uid 0 when
        // peerid is null.
        if (VideoLinkOne2OneActivity.isLinking) {
            val currentActivity = ActivityUtils.getActivityByContext(context)
            if (currentActivity != null) {
                VideoLinkManager.showFloatFromIm(currentActivity)
            }

            val finalParams = IMMessageListActivity.IMMessageLaunchParams(
                context = AppStateComponent.topActivity ?: context,
                uid = id ?: 0,
                from = tabid
            )
            finalParams.launch()

        } else {
            val uri = MessageListRoute.appendFlag(link, tabid)
            var checkLaunched = false
            // Routing prefers a live top activity when a home stack exists; otherwise the link is
            // launched from the application context.
            if (!RouterComponent.isNoHomeStack()) {
                val activity = AppStateComponent.topActivity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    RouterComponent.routeByLink(activity, uri, true)
                    checkLaunched = true
                }
            }
            if (!checkLaunched) {
                RouterComponent.launchLink(AppContext.getApplication(), uri, true)
            }

        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Swiping up far enough dismisses the notification
                val distance = (touchDownY - event.y)
                // With a down at y=200px and a move to y=170px, the distance is 30px, which
                // dismisses whenever 10dp is under 30px.
                val dismissSensitive = dpToPxInt(10)
                if (distance > dismissSensitive) {
                    dismiss()
                    Trackers.sendTrackData(
                        InAppNotifyMsgCLick(click_type = 1, t_uid = pushModel?.peerid.toString())
                    )
                    // Returning true consumes the event, so the drag is not also handled as a
                    // click.
                    return true
                }
            }
        }

        // Anything other than a long enough upward drag falls through to super, which keeps tap
        // handling for onClick.
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Shared by every instance and written only by onClick.
         */
        var lastClickTime = 0L
            private set

        fun isRecentClick(): Boolean {
            // True within 300 ms after the last banner tap.
            return System.currentTimeMillis() - lastClickTime < 300
        }

    }
}
