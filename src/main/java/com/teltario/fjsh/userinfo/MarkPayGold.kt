/*
 * Sends the peer uid and scene through setPayGoldMark as an ApiSetPayGoldMarkParam and returns the
 * untyped BaseModel.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

suspend fun MessageApi.markPayGold(peerUid: Int, scene: String): BaseModel<*> {
    return this.setPayGoldMark(
        ApiSetPayGoldMarkParam(
            peer_uid = peerUid,
            scene = scene
        )
    )
}
