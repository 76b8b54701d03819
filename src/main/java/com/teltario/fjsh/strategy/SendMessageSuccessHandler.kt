package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageStatus
import com.teltario.fjsh.http.ApiV2MessageSendBean

/** A send the server accepted: the local copy is marked sent and the server's copy is fetched. */
internal class SendMessageSuccessHandler(
    private val strategy: MessageStrategy,
    private val msg: MessageBean
) : (ApiV2MessageSendBean) -> Unit {
    override fun invoke(bean: ApiV2MessageSendBean) {
        strategy.updateLocal(msg, MessageStatus.NORMAL)
        strategy.refreshMessages()
    }
}
