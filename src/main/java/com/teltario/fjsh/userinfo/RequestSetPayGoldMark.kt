/*
 * Sends the pay-gold mark request for a peer and scene through the message API.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

suspend fun MessageApi.requestSetPayGoldMark(peerUid: Int, scene: String): BaseModel<*> = setPayGoldMark(ApiSetPayGoldMarkParam(peer_uid = peerUid, scene = scene))
