/*
 * Gson payload for a read notice: a nullable list of message ids, an operation type code and a
 * peer id.
 */
package com.teltario.chat.component

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class ReadData(
        @SerializedName("msg_id_list")
        val list: List<Long>?,
        @SerializedName("op_type")
        val opType: Int,
        @SerializedName("peer_id")
        val peerId: Int
) : ProguardKeep
