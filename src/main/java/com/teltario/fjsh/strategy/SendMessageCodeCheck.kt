/*
 * Treats a send response as successful when its errorCode is 0 or 5005.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.http.ApiV2MessageSendBean

internal object SendMessageCodeCheck : (ApiV2MessageSendBean) -> Boolean {
    override fun invoke(it: ApiV2MessageSendBean): Boolean {
        return it.errorCode == 0 || it.errorCode == 5005
    }
}
