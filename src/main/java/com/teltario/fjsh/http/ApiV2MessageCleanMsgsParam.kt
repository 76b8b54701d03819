/*
 * Gson request body that names a single peer by its id under the peer_uid key.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiV2MessageCleanMsgsParam(
    @SerializedName("peer_uid") val userId: Int
) : ProguardKeep
