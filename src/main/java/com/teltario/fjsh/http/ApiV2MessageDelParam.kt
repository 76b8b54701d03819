/*
 * Gson request body that names a message by msg_id together with its send_id and receive_id.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName

data class ApiV2MessageDelParam(
    @SerializedName("msg_id")
    val msgId: Long,
    @SerializedName("send_id")
    val sendId: Int,
    @SerializedName("receive_id")
    val receiveId: Int,
)
