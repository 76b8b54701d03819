/*
 * Makes one checkNeedPayGoldDialog call with an ApiCheckNeedPayGoldParam built from peer uid and
 * scene; its body matches checkNeedPayGold exactly.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

suspend fun MessageApi.checkNeedPayGoldRetry(peerUid: Int, scene: String): BaseModel<ApiCheckNeedPayGoldBean> {
    return this.checkNeedPayGoldDialog(
        ApiCheckNeedPayGoldParam(
            peer_uid = peerUid,
            scene = scene
        )
    )
}
