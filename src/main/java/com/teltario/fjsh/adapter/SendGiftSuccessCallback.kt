/*
 * Wraps sendGiftSuccessCallback as a function value, so a successful gift send passes its
 * GiftSendBean to the activity.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.http.GiftSendBean

private class SendGiftSuccessCallback(val receiver: IMMessageListActivity) : (GiftSendBean) -> Unit {
    override fun invoke(p1: GiftSendBean) {
        receiver.sendGiftSuccessCallback(p1)
    }
}
