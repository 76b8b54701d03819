package com.teltario.fjsh.strategy

import com.netease.htprotect.result.AntiCheatResult
import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.http.ApiV2MessageSendParam
import com.teltario.fjsh.http.MessageApi

/** The send request for one message to the strategy's peer, with the anti-cheat token. */
internal fun SendMessageRequest(
    type: MessageType,
    parent: MessageStrategy,
    content: IMMessageContent,
    acr: AntiCheatResult
) = ApiV2MessageSendParam(type = type.value, peer_id = parent.uid, content = content, from = 0, yiDunToken = acr.token ?: "")

internal suspend fun MessageApi.send(param: ApiV2MessageSendParam) = sendMessage(param)
