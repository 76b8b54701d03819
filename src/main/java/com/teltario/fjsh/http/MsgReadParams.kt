/*
 * Groups sender and receiver ids, an operation code and the ids of the messages concerned, each
 * under its annotated snake_case key.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class MsgReadParams(
	@SerializedName("send_id") val sendId: Int,
	@SerializedName("receive_id") val receiveId: Int,
	@SerializedName("op_type") val opType: Int,
	@SerializedName("msg_id_list") val list: List<Long>
) : ProguardKeep
