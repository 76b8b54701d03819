/*
 * Wraps the peer uid and scene in an ApiCheckNeedPayGoldParam, sends it to checkNeedPayGoldDialog,
 * and returns that BaseModel as-is.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

suspend fun MessageApi.checkNeedPayGold(peerUid: Int, scene: String): BaseModel<ApiCheckNeedPayGoldBean> {
    return this.checkNeedPayGoldDialog(
        ApiCheckNeedPayGoldParam(
            peer_uid = peerUid,
            scene = scene
        )
    )
}
