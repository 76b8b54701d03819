/*
 * Success handler for a batch clean: it ignores the response, starts a conversation sync, then
 * runs the optional callback.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.ImCenter
import com.cynorex.network.BaseModel

class BatchCleanSuccessCallback(private val success: (() -> Unit)?) : (BaseModel<*>) -> Unit {
    override fun invoke(p1: BaseModel<*>) {
        ImCenter.syncConversations(8) {}
        success?.invoke()
    }
}
