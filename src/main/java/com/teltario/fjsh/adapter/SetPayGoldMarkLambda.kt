/*
 * Builds the server call that records the pay-gold mark for peerUid in this scene;
 * CheckNeedPayGoldCallback sends it when the server set needMark.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

class SetPayGoldMarkLambda(private val peerUid: Int, private val scene: String) :
    suspend (MessageApi) -> BaseModel<*> {
    override suspend operator fun invoke(api: MessageApi): BaseModel<*> {
        val param = ApiSetPayGoldMarkParam(
            peer_uid = peerUid,
            scene = scene
        )
        return api.setPayGoldMark(param)
    }
}
