/*
 * Extension on MessageApi that wraps peerUid and scene into an ApiCheckNeedPayGoldParam and
 * returns the response of checkNeedPayGoldDialog unchanged.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

suspend fun MessageApi.checkNeedPayGoldRequest(
    peerUid: Int,
    scene: String
): BaseModel<ApiCheckNeedPayGoldBean> {
    val params = ApiCheckNeedPayGoldParam(peer_uid = peerUid, scene = scene)
    return checkNeedPayGoldDialog(params)
}
