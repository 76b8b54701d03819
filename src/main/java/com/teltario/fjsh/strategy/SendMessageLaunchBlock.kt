/*
 * Runs the send sequence: build the content, record a local message, then queue the network job
 * once an anti-cheat token arrives. The local message is stored before the permission check, so a
 * denied send still leaves a message with status LOCAL_FAIL.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.MessageStatus
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.http.ApiV2MessageSendBean
import com.quavatro.ingkee.yidun.YiDunManager
import kotlin.Pair

internal class SendMessageLaunchBlock(
    private val beforeSend: () -> Pair<Boolean, IMMessageContent>,
    private val strategy: MessageStrategy,
    private val type: MessageType,
    private val sendCallback: (ApiV2MessageSendBean) -> Unit
) {
    fun run() {

        val (hasPermission, content) = beforeSend()
        //content 就是定制的消息体
        val msg = strategy.localMessage(type, content, if (hasPermission) MessageStatus.LOCAL_SENDING else MessageStatus.LOCAL_FAIL)

        // Without permission no token is fetched and nothing is queued, so sendCallback is never
        // reached.
        if (!hasPermission) {
            return
        }
        // The fetched result becomes the job's acr, so the job is enqueued only inside
        // fetchToken's callback.
        YiDunManager.fetchToken {
            ImCenter.enqueueRequest(
                13,
                SendMessageJobBlock(
                    strategy,
                    type,
                    sendCallback,
                    content,
                    msg,
                    it
                )
            )
        }
    }
}
