/*
 * Gson request body that lists several peer ids and one contact type under snake_case JSON keys.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiV2MessageBatchCleanMsgsParam(
    @SerializedName("peer_id_list") val userIds: List<Int>,
    @SerializedName("contact_type") val contactType: Int
) : ProguardKeep
