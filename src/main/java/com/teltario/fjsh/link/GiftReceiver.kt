/*
 * Collects incoming gift messages during a one-to-one video link. Each gift is shown in the link
 * gift bubble. Its spine effect plays only while the activity is at least started; otherwise the
 * gift observer is told that the pre-play stage ended without playing.
 */
package com.teltario.fjsh.link

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.teltario.chat.component.InterGiftObserver
import com.teltario.fjsh.bean.IMGiftContent
import com.teltario.fjsh.link.bean.GiftBubbleBean
import com.teltario.fjsh.view.playSpineEffect
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/**
 * 礼物的接收
 */
internal class GiftReceiver(
    private val activity: VideoLinkOne2OneActivity
) : FlowCollector<IMGiftContent> {
    suspend fun receiveGift(value: IMGiftContent) {
        Logger2.debug(
            activity.TAG,
            "receive gift, current state: ${activity.lifecycle.currentState}, gift: $value"
        )
        activity.binding.linkGiftBubble.show(
            GiftBubbleBean(
                activity.selfUserId, activity.otherUserId, value
            ),
            activity.lifecycleScope
        )
        // The bubble above is shown in every lifecycle state, and this check gates only the
        // effect.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Logger2.log(
                "InterGiftObserver",
                "LinkAlertManager.receiveLinkGift.collect, ${value.interGiftId}"
            )
            activity.playSpineEffect(value, from = "[receive link]")
        } else {
            InterGiftObserver.onPreGiftPlayEnd(value.interGiftId, false)
        }
    }

    override suspend fun emit(value: IMGiftContent) {
        receiveGift(value)
    }
}
