package com.teltario.fjsh

import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

// Marks the pay gold warning as confirmed for this peer and scene.
internal suspend fun MessageApi.markPayGold(peerUid: Int, scene: String): BaseModel<*> =
  setPayGoldMark(
    ApiSetPayGoldMarkParam(peer_uid = peerUid, scene = scene),
  )
