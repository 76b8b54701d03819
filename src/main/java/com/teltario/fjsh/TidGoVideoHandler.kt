package com.teltario.fjsh

import com.cynorex.network.BaseModel

// Opens the link once the pay gold mark was stored.
class TidGoVideoHandler(
  private val activity: IMMessageListActivity,
  private val tid: Int,
) : Function1<BaseModel<*>, Unit> {
  override fun invoke(it: BaseModel<*>) {
    // The response is not inspected; every call opens the link.
    activity.goVideoOrAudio(0, 2, tid)
  }
}
