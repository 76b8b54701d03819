package com.teltario.fjsh

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

/**
 * The returned data decides whether a warning dialog must be shown before greeting this peer.
 */
suspend fun MessageApi.checkNeedPayGold(
    peerUid: Int,
    scene: String
): BaseModel<ApiCheckNeedPayGoldBean> {
    return checkNeedPayGoldDialog(
        ApiCheckNeedPayGoldParam(
            peer_uid = peerUid,
            scene = scene,
        )
    )
}
