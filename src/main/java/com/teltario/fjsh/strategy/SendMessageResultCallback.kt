package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageStatus
import com.teltario.fjsh.http.ApiV2MessageSendBean

/** Every answer to a send: a refused one marks the local copy failed; the caller gets it either way. */
internal class SendMessageResultCallback(
    private val sendCallback: (ApiV2MessageSendBean) -> Unit,
    private val strategy: MessageStrategy,
    private val content: IMMessageContent,
    private val msg: MessageBean
) : (ApiV2MessageSendBean) -> Unit {
    override fun invoke(bean: ApiV2MessageSendBean) {
        if (!SendMessageCodeCheck(bean)) strategy.updateLocal(msg, MessageStatus.LOCAL_FAIL)
        sendCallback(bean)
    }
}
