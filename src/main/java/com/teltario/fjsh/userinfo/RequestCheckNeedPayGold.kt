/*
 * Wraps the peer uid and scene in a parameter object and asks the message API whether a pay-gold
 * warning applies.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

suspend fun MessageApi.requestCheckNeedPayGold(peerUid: Int, scene: String): BaseModel<ApiCheckNeedPayGoldBean> = checkNeedPayGoldDialog(
        ApiCheckNeedPayGoldParam(peer_uid = peerUid, scene = scene))
