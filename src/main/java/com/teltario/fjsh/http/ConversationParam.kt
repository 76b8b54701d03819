/*
 * Gson request body that names one conversation, with userId serialized as peer_id.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName

data class ConversationParam(
    @SerializedName("peer_id")
    val userId: Int,
    @SerializedName("contact_type")
    val contactType: Int
)
