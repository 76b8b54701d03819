package com.teltario.fjsh

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

/**
 * source is the button's scene ("video", "voice" or "msg"). It is never empty, because an empty
 * scene skips this request.
 */
suspend fun MessageApi.apiCheckNeedPayGold(peerUid: Int, source: String): BaseModel<ApiCheckNeedPayGoldBean> {
    val request = ApiCheckNeedPayGoldParam(
        peer_uid = peerUid,
        scene = source
    )
    return checkNeedPayGoldDialog(request)
}

// Asks whether a pay gold warning has to be shown for this peer and scene.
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
