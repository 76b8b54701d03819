/*
 * Gson response to a message fetch, carrying an error code, an Int has_more flag, a me_reply
 * Boolean and the fetched messages.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.util.RawJsonListAdapter

/**
 * The msgs list is read through RawJsonListAdapter into Strings rather than by Gson's default list
 * handling.
 */
data class ApiV2MessageFetchBean(
    @SerializedName("dm_error") val errorCode: Int,
    @SerializedName("has_more") val hasMore: Int,
    @SerializedName("me_reply") val meReply: Boolean,
    @JsonAdapter(RawJsonListAdapter::class)
    val msgs: List<String>
) : ProguardKeep
