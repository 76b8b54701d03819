/*
 * Builds ApiCheckNeedPayGoldParam from the peer uid and scene, then suspends on
 * MessageApi.checkNeedPayGoldDialog and returns its BaseModel unchanged.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

suspend fun checkNeedPayGoldRequest(
    api: MessageApi,
    peerUid: Int,
    scene: String
): BaseModel<ApiCheckNeedPayGoldBean> {
    return api.checkNeedPayGoldDialog(
        ApiCheckNeedPayGoldParam(
            peer_uid = peerUid,
            scene = scene
        )
    )
}
