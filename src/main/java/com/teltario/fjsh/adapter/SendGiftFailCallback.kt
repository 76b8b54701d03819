/*
 * Wraps sendGiftFailCallback as a function value, so a failed gift send passes its GiftSendBean to
 * the activity.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.http.GiftSendBean

private class SendGiftFailCallback(val receiver: IMMessageListActivity) : (GiftSendBean) -> Unit {
    override fun invoke(p1: GiftSendBean) {
        receiver.sendGiftFailCallback(p1)
    }
}
