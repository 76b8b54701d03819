/*
 * Builds the batch clean request from the user ids and the contact type's value, then sends it
 * through batchDeleteSessions and returns the raw response.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.ConversationContactType
import com.teltario.fjsh.http.ApiV2MessageBatchCleanMsgsParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

suspend fun MessageApi.batchCleanMessages(
    userIds: List<Int>,
    contactType: ConversationContactType
): BaseModel<*> {
    val param = ApiV2MessageBatchCleanMsgsParam(userIds = userIds, contactType = contactType.value)
    return batchDeleteSessions(param)
}
