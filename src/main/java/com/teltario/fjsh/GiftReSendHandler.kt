/*
 * Resends a gift to user tid and routes the outcome to the activity's success and fail callbacks.
 */
package com.teltario.fjsh

import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.strategy.SendGiftStrategy

class GiftReSendHandler(private val tid: Int, private val activity: IMMessageListActivity) : (GiftBean) -> Unit {
    override fun invoke(gift: GiftBean) {
        // The gift is re-tagged with buzId 2 in place before sending.
        gift.buzId = 2
        SendGiftStrategy.send(tid, gift, activity::sendGiftSuccessCallback, activity::sendGiftFailCallback)
    }
}
