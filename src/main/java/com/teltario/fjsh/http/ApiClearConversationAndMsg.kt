/*
 * Request body listing peer ids, which Gson writes as "peer_ids"; the list defaults to empty.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiClearConversationAndMsg(
    @SerializedName(value = "peer_ids")
    val peerIds: List<Int> = listOf()
) : ProguardKeep
