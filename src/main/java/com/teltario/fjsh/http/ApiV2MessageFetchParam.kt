/*
 * Gson request body for fetching messages with one peer from a given version id; the type field
 * keeps its own name as its JSON key.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiV2MessageFetchParam(
    @SerializedName("peer_id") val userId: Int,
    @SerializedName("version_id") val versionId: Long,
    val type: String,
    @SerializedName("contact_type") val contactType: Int
) : ProguardKeep
