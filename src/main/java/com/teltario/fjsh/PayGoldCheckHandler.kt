/*
 * Handles the server's answer on whether a pay gold warning must come before opening a link to the
 * peer. When isShow is set, it shows the warning dialog, and PayGoldDialogConfirm handles the
 * user's choice. Otherwise it calls goVideoOrAudio at once.
 */
package com.teltario.fjsh

import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.BaseModel
import logging.Logger2

// Shows the pay gold warning if the server asks for it, otherwise opens the link directly.
class PayGoldCheckHandler(
  private val peerUid: Int,
  private val act: AppCompatActivity,
  private val scene: String,
  private val activity: IMMessageListActivity,
  private val tid: Int,
) : Function1<BaseModel<ApiCheckNeedPayGoldBean>, Unit> {
  override fun invoke(bean: BaseModel<ApiCheckNeedPayGoldBean>) {
    val data = bean.data
    if (data != null) {
      Logger2.log(
        "apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $peerUid",
      )
      if (data.isShow) {
        SendMessageWarnDialog(
          act,
          scene,
          data.dialogInfo.confirmButton,
          data.dialogInfo.cancelButton,
          data.dialogInfo.content,
          PayGoldDialogConfirm(data, peerUid, scene, activity, tid),
        ).showInWindow()
      } else {
        activity.goVideoOrAudio(0, 2, tid)
      }
    } else {
      // Missing data is treated like isShow being false, so the link still starts.
      activity.goVideoOrAudio(0, 2, tid)
    }
  }
}
