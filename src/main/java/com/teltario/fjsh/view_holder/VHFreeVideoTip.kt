/*
 * Renders a card inviting the user to a free video chat inside an outgoing message row, showing
 * the peer's avatar, a cover picked from eight bundled images and an enabled state that lasts for
 * a limited time. On bind, the card's enable flag comes from the hosting IMMessageListActivity's
 * freeTipPending. updateCountdownTime then either schedules a main-looper TipHandler message for
 * the moment the offer lapses or disables the card at once. The companion reference wr points at
 * the most recently bound holder, and checkEnable lets a caller flip the flag later and re-run the
 * countdown.
 */
package com.teltario.fjsh.view_holder

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.LiveCardBinding
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.strategy.UserModelStrategy
import com.teltario.fjsh.track.FreeVideoMsgClick
import com.teltario.fjsh.track.FreeVideoMsgShow
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.setImageUrl
import com.blankj.utilcode.util.ActivityUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2 as AppLogger
import java.lang.ref.WeakReference

class VHFreeVideoTip(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    /**
     * Null until buildContent inflates the layout. Each use is guarded, so calls made before
     * inflation do nothing.
     */
    private var binding: LiveCardBinding? = null
    private val handler = TipHandler(this)
    /**
     * Whether the card may be enabled. It is set on each bind and by checkEnable, and
     * updateCountdownTime reads it.
     */
    private var enable = true

    override fun buildContent(content: FrameLayout) {
        binding = LiveCardBinding.inflate(LayoutInflater.from(context), content, true)
    }

    /**
     * Clears pending expiry messages before greying out the card, so no stale timer fires later.
     */
    private fun disable() {
        handler.removeCallbacksAndMessages(null)
        setEnable(false)
    }

    /**
     * Switches the card between its active and greyed styles, and the two images drop to 0.8 alpha
     * when disabled.
     */
    private fun setEnable(isEnable: Boolean) {
        binding?.run {
            nameText.isEnabled = isEnable
            statusText.isEnabled = isEnable
            timeText.isEnabled = isEnable
            countText.isEnabled = isEnable
            root.setBackgroundResource(if (isEnable) R.mipmap.live_bg_video_guide else R.mipmap.live_bg_video_guide_disable)
            imageView.setImageResource(if (isEnable) R.mipmap.btn_commonwhite_bg else R.mipmap.btn_commonwhite_disable_bg)
            avatarView.alpha = if (isEnable) 1f else 0.8f
            coverView.alpha = if (isEnable) 1f else 0.8f
        }
    }

    /**
     * 显示圆角和边框
     */
    private fun setRoundAndStroke(sdv: SimpleDraweeView, pic: String?, isMale: Boolean?) {
        // Building a new hierarchy replaces the whole previous one, so the placeholder has to be
        // set after the assignment or it would be lost.
        val borderWidth = dpToPx(2)
        val roundRadius = dpToPx(8)

        val params = RoundingParams()
        params.setBorder(Color.WHITE, borderWidth)
        params.setCornersRadius(roundRadius)

        val hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(sdv.context.resources)
        val hierarchy = hierarchyBuilder.setRoundingParams(params).build()
        sdv.hierarchy = hierarchy
        // A null gender, as passed for the cover, skips the placeholder.
        if (isMale != null) {
            sdv.hierarchy.setPlaceholderImage(getPlaceholderRes(isMale))
        }
        sdv.setImageUrl(pic)
    }

    private fun updateCountdownTime(serverTime: Long) {
        // guidePeriod is in hours. A missing tip counts as 0, which makes totalSeconds 0 and
        // always disables the card, since countdown cannot be both above 0 and at most 0.
        val tip = AppConfigManager.freeVideoTip
        val totalSeconds = (tip?.guidePeriod ?: 0) * 3600L
        val currentTime = System.currentTimeMillis() / 1000L
        // With guidePeriod 24, totalSeconds is 86400. A message created 1000 s ago gives a
        // countdown of 85400, so the card stays enabled and disable runs after 85,400,000 ms. A
        // createTime more than the period ahead of now gives a countdown above totalSeconds, which
        // also disables the card.
        val countdown = serverTime + totalSeconds - currentTime
        Log.w("VHFreeVideoTip", "updateCountdownTime, $countdown, $totalSeconds")
        if (enable && serverTime > 0 && countdown > 0 && countdown <= totalSeconds) {
            handler.sendMessageDelayed(handler.obtainMessage(0), countdown * 1000)
            setEnable(true)
        } else {
            disable()
        }
    }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        // The card draws its own background, so the bubble's background is cleared.
        content.value.setBackgroundColor(Color.TRANSPARENT)

        // Records this holder as the latest bound one.
        wr = WeakReference(this)
        binding?.run {
            // getOrLoadUser may return null. In that case UserModelStrategy.refresh fetches the
            // model, and the avatar is set through post only if the row is still attached; a
            // detached row skips it.
            val userModel = UserModelRepositoryGlue.userModelFromRepo(message.userId).getOrLoadUser()
            if (userModel != null) {
                setRoundAndStroke(avatarView, userModel.portrait, userModel.isMale)
            } else {
                UserModelStrategy.refresh(message.userId) { _userModel ->
                    if (_userModel != null) {
                        if (this@VHFreeVideoTip.itemView.isAttachedToWindow) {
                            this@VHFreeVideoTip.itemView.post {
                                setRoundAndStroke(avatarView, _userModel.portrait, _userModel.isMale)
                            }
                        }
                    } else {
                        AppLogger.log("VHFreeVideoTip", "userModel is real null...")
                    }
                }
            }
            // The remainder modulo 8, minus 1, lies in -1..6, and -1 falls into the else branch,
            // so the cover picked depends on the bind time.
            val count = System.currentTimeMillis() % 8 - 1
            val coverRes = when (count.toInt()) {
                0 -> R.mipmap.guide_image_0
                1 -> R.mipmap.guide_image_1
                2 -> R.mipmap.guide_image_2
                3 -> R.mipmap.guide_image_3
                4 -> R.mipmap.guide_image_4
                5 -> R.mipmap.guide_image_5
                6 -> R.mipmap.guide_image_6
                else -> R.mipmap.guide_image_7
            }
            setRoundAndStroke(coverView, "res://${context.packageName}/$coverRes", null)
            nameText.setOnClickListener {
                actions[128].invoke(message)
                Trackers.sendTrackData(FreeVideoMsgClick(message.userId))
            }

            nameText.text = "马上看真人"

            // A context that is not an IMMessageListActivity leaves enable false, so the card
            // binds disabled.
            val activity: Activity? = ActivityUtils.getActivityByContext(context)
            val immActivity = if (activity is IMMessageListActivity) {
                activity
            } else null
            enable = immActivity?.freeTipPending ?: false
            Log.w("VHFreeVideoTip", "bind, $enable")
            // createTime is compared against the current time in seconds, so it is taken to be in
            // seconds.
            updateCountdownTime(message.createTime)
            Trackers.sendTrackData(FreeVideoMsgShow(message.userId))
        }
        return this
    }

    /**
     * Cancels the expiry timer and clears the shared reference when it points at this holder.
     */
    override fun unbindMessage(message: MessageBean) {
        handler.removeCallbacksAndMessages(null)
        // The identity check keeps the reference when a newer holder has been bound since, so
        // unbinding an old row does not clear it.
        if (wr.get() === this) {
            wr.clear()
        }
    }

    /**
     * Holds the holder weakly so a queued message does not keep a recycled view alive. Any message
     * disables the card if the holder still exists.
     */
    class TipHandler(vh: VHFreeVideoTip) : Handler(Looper.getMainLooper()) {
        private val tipRef = WeakReference<VHFreeVideoTip>(vh)

        override fun handleMessage(msg: Message) {
            tipRef.get()?.disable()
        }
    }

    companion object {
        /**
         * The setter is private, so only bind and unbind here change it, while other code can read
         * it.
         */
        var wr: WeakReference<VHFreeVideoTip> = WeakReference(null)
            private set
    }

    /**
     * Returns early before inflation or when the flag is unchanged. Otherwise it stores the flag
     * and, if a message is bound, re-runs the countdown, which either schedules expiry or disables
     * the card.
     */
    fun checkEnable(isEnable: Boolean) {
        Log.w("VHFreeVideoTip", "checkEnable, $isEnable")
        if (binding == null) {
            return
        }
        if (enable == isEnable) {
            return
        }
        this.enable = isEnable

        msg?.let {
            updateCountdownTime(it.createTime)
        }
    }
}
