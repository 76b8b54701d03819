package com.teltario.fjsh

import com.teltario.fjsh.http.ApiUserBlackStatParam
import com.teltario.fjsh.http.UserBlackWrapperBean
import com.teltario.fjsh.http.UserBlacklistApi
import com.cynorex.network.BaseModel

// Requests the blacklist state of the chat peer.
internal suspend fun UserBlacklistApi.fetchBlackStat(activity: IMMessageListActivity): BaseModel<UserBlackWrapperBean> =
  getBlackStatus(
    ApiUserBlackStatParam(
      listOf(activity.targetId),
    ),
  )
