package com.teltario.fjsh

import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.http.ApiV2MessageSendBean
import com.teltario.fjsh.strategy.LoadMsgType

/** The open chat's messages, first shown or updated, reach its screen. */
class ObserveMessageLoadCallback(private val activity: IMMessageListActivity) : (LoadMsgType, List<MessageBean>) -> Unit {
    override fun invoke(type: LoadMsgType, messages: List<MessageBean>) {
        if (type == LoadMsgType.FIRST) activity.onFirstMessage(messages) else activity.onNewMessage(type, messages)
    }
}

/** An older page of the open chat reaches its screen. */
class ObserveMessageHistoryCallback(private val activity: IMMessageListActivity) : (List<MessageBean>) -> Unit {
    override fun invoke(messages: List<MessageBean>) = activity.onNewMessage(LoadMsgType.HISTORY, messages)
}

/** The server's answer to a message sent from the open chat. */
class ObserveMessageSendCallback(private val activity: IMMessageListActivity) : (ApiV2MessageSendBean) -> Unit {
    override fun invoke(bean: ApiV2MessageSendBean) = activity.sendMsgBack(bean)
}
