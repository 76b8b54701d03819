package com.teltario.fjsh

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.RetrofitManager

// Result of the pay gold warning dialog; on confirm stores the mark if needed and opens the link.
class PayGoldDialogConfirm(
  private val dialogData: ApiCheckNeedPayGoldBean,
  private val peerUid: Int,
  private val scene: String,
  private val activity: IMMessageListActivity,
  private val tid: Int,
) : Function1<Boolean, Unit> {
  override fun invoke(isConfirm: Boolean) {
    // A cancelled dialog does nothing, and the link stays closed.
    if (isConfirm) {
      if (dialogData.needMark) {
        // The link opens only from TidGoVideoHandler after the mark request; the last callback is
        // empty.
        RetrofitManager.request(
          MessageApi::class.java,
          {
            markPayGold(peerUid, scene)
          },
          TidGoVideoHandler(activity, tid),
          { },
        )
      } else {
        activity.goVideoOrAudio(0, 2, tid)
      }
    }
  }
}
