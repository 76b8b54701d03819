/*
 * Builds the server call that asks whether sending to peerUid in this scene needs the pay-gold
 * warning; RetrofitManager.request invokes it with a MessageApi, and CheckNeedPayGoldSuccess
 * receives the returned model.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

class CheckNeedPayGoldLambda(private val peerUid: Int, private val scene: String) :
    suspend (MessageApi) -> BaseModel<ApiCheckNeedPayGoldBean> {
    override suspend operator fun invoke(api: MessageApi): BaseModel<ApiCheckNeedPayGoldBean> {
        val param = ApiCheckNeedPayGoldParam(
            peer_uid = peerUid,
            scene = scene
        )
        return api.checkNeedPayGoldDialog(param)
    }
}
