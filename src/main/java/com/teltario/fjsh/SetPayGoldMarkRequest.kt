/*
 * Records the pay-gold mark for a peer uid and scene through MessageApi.setPayGoldMark and returns
 * the response untouched.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

suspend fun setPayGoldMarkRequest(api: MessageApi, peerUid: Int, scene: String): BaseModel<*> {
    return api.setPayGoldMark(
        ApiSetPayGoldMarkParam(
            peer_uid = peerUid,
            scene = scene
        )
    )
}
