/*
 * Handles "card_like" pushes by only logging the current user's uid, and always reports the push
 * as handled.
 */
package com.teltario.fjsh.push.handler

import com.teltario.fjsh.push.passthrough.PushModel
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2

class CardLikePushHandler : BasePushHandler("card_like") {
    override fun handle(model: PushModel): Boolean {
        //卡片喜欢
        Logger2.c("收到卡片喜欢的推送消息==%s", "push to ${ UserManager.getCurrent().uid}")
        return true
    }
}
