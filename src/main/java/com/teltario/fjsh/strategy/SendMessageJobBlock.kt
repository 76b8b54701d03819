/*
 * Builds the network job that posts one message to MessageApi through RetrofitManager. Invoking it
 * logs the type, then issues one request whose SendMessageRequest carries the type, strategy,
 * content and anti-cheat result. The success, fail, result and error handlers are all bound to the
 * same strategy, and the success and result handlers also get the same local message.
 * NoRetryStrategy disables retries, and SendMessageCodeCheck decides which responses count as
 * success.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.http.ApiV2MessageSendBean
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.cynorex.network.NoRetryStrategy
import com.cynorex.network.RetrofitManager
import com.netease.htprotect.result.AntiCheatResult
import kotlinx.coroutines.Job
import logging.Logger2

/**
 * msg is the local record made by SendMessageLaunchBlock; it reaches both the success and result
 * handlers.
 */
internal class SendMessageJobBlock(
    private val strategy: MessageStrategy,
    private val type: MessageType,
    private val sendCallback: (ApiV2MessageSendBean) -> Unit,
    private val content: IMMessageContent,
    private val msg: MessageBean,
    private val acr: AntiCheatResult
) : () -> Job {
    override fun invoke(): Job {
        Logger2.k(strategy.tag, "sendMessage type: $type")
        return RetrofitManager.request(
            MessageApi::class.java,
            {
                send(SendMessageRequest(type = type, parent = strategy, content = content, acr = acr))
            },
            success = SendMessageSuccessHandler(strategy, msg),
            fail = SendMessageFailCallback(strategy),
            callback = ResultCallback(SendMessageResultCallback(sendCallback, strategy, content, msg)),
            errorHandler = SendMessageErrorCallback(strategy),
            retryStrategyClass = NoRetryStrategy<ApiV2MessageSendBean>().javaClass,
            successStrategy = SendMessageCodeCheck
        )
    }
}
