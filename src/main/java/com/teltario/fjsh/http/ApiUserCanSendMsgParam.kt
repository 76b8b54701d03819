/*
 * Request body that names one peer by its integer id, sent under the key peer_id.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserCanSendMsgParam(
        @SerializedName("peer_id")
        val peerId: Int
) : ProguardKeep
