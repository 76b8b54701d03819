/*
 * Passed as the request's fail callback, it logs the whole response bean, prefixed "fail", under
 * the strategy's tag.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.http.ApiV2MessageSendBean
import logging.Logger2

internal class SendMessageFailCallback(
    private val strategy: MessageStrategy
) : (ApiV2MessageSendBean) -> Unit {
    override fun invoke(bean: ApiV2MessageSendBean) {
        Logger2.k(strategy.tag, "fail $bean")
    }
}
