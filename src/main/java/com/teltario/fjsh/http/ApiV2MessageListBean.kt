/*
 * Gson response for a paged message list, carrying an error code and message, the version id to
 * ask for next, a has_more flag and chats read by RawJsonListAdapter.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.util.RawJsonListAdapter

/**
 * The chats list is nullable, so a response without that key yields null rather than an empty
 * list.
 */
data class ApiV2MessageListBean(
    @SerializedName("dm_error") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String,
    @SerializedName("next_version_id") val nextVersionId: Long,
    @SerializedName("has_more") val hasMore : Int,
    @JsonAdapter(RawJsonListAdapter::class)
    val chats: List<String>?
) : ProguardKeep {
    /**
     * Only the value 1 counts as true, so 0, 2 or any other number reads as false.
     */
    fun hasMore() = hasMore == 1

}
