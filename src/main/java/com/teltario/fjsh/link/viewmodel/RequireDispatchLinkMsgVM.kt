/*
 * Asks the server, through sendGiftEffect, to notify the other link party of a sent gift, but only
 * while that one-to-one link is shown or connected. Failures are only logged.
 */
package com.teltario.fjsh.link.viewmodel

import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.IMGiftContent
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.link.fragment.FragLinkOne2One
import com.teltario.fjsh.link.model.ApiNotifyGiftSent
import com.teltario.fjsh.link.model.LinkApi
import com.teltario.fjsh.util.requestWithViewModel
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2

/**连麦信息
 *
***/
class RequireDispatchLinkMsgVM : BaseViewModel() {

    fun notifyReceiverGiftSent(tId: Int, giftContent: IMGiftContent) {
        val linkId = VideoLinkManager.getLinkId()
        // Continues if the fragment is showing, or if the activity is connected and the current
        // link id equals tId. For example, with the fragment hidden, connected, link id 5 and tId
        // 7, it returns early.
        if (!FragLinkOne2One.isFragShowing() && (!VideoLinkOne2OneActivity.isConnected() || linkId != tId)) return
        Logger2.trace("PGiftPlay", "notifyReceiverGiftSent, ${giftContent.interGiftId}")
        requestWithViewModel(LinkApi::class.java,
            {
                val req = ApiNotifyGiftSent(UserManager.getInstance().uid, tId, giftContent, giftContent.interGiftId)
                sendGiftEffect(req)
            },
            {
                if (it.errorCode != 0) {
                    Logger2.error("notifyReceiverGiftSent ${it.errorMsg}")
                }
            })
    }
}
