/*
 * Builds the display text for a gift message, choosing the outgoing or incoming string template by
 * whether the current user sent it.
 */
package com.teltario.fjsh.view_holder

import app.device.AppContext as GlobalContext
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean

fun formatGiftMessage(bean: MessageBean): String {
    return buildGiftText(bean)
}

fun buildGiftText(bean: MessageBean): String {
    val giftContent = bean.getGiftContent().giftContent
    // Both templates take the other party's nickname, then the original gift name, then the gift
    // name, and a missing user passes a null nickname.
    return if (bean.isSender()) {
        // 我送出的礼物
        GlobalContext.getFormattedString(
            R.string.surprise_gift_outgoing,
            giftContent.receiveUser?.nick,
            giftContent.originalGiftName,
            giftContent.giftName
        )
    } else {
        GlobalContext.getFormattedString(
            R.string.surprise_gift_incoming,
            giftContent.sendUser?.nick,
            giftContent.originalGiftName,
            giftContent.giftName
        )
    }
}
