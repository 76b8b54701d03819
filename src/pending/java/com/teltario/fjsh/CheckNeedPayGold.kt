package com.teltario.fjsh

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

// Asks whether a pay gold warning has to be shown for this peer and scene.
internal suspend fun MessageApi.checkNeedPayGold(peerUid: Int, scene: String): BaseModel<ApiCheckNeedPayGoldBean> =
  getCheckNeedPayGoldDialog(
    ApiCheckNeedPayGoldParam(
      peerUid = peerUid,
      scene = scene,
    ),
  )
