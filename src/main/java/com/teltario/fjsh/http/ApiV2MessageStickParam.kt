/*
 * Request body with a stick flag; the field userId is written to JSON as peer_id.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiV2MessageStickParam(
    @SerializedName("peer_id")
    val userId: Int,
    @SerializedName("stick")
    val stick: Int
): ProguardKeep
