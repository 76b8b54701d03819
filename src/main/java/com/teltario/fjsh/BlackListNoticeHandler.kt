/*
 * Reacts to the chat peer's blacklist status response by showing a one-button alert only when the
 * peer is blacklisted.
 */
package com.teltario.fjsh

import android.content.DialogInterface
import com.teltario.fjsh.http.BlackStat
import com.teltario.fjsh.http.UserBlackWrapperBean
import com.galleza.common.ui.dialog.IkAlertDialog
import com.cynorex.network.BaseModel

// Tells the user that sending a message removes the peer from the blacklist.
class BlackListNoticeHandler(
  private val activity: IMMessageListActivity,
) : Function1<BaseModel<UserBlackWrapperBean>, Unit> {
  override fun invoke(result: BaseModel<UserBlackWrapperBean>) {
    // Only the first user entry counts; missing data, an empty list or a null stat gives null,
    // which never matches, so no dialog appears.
    val stat = result.data?.user?.firstOrNull()?.stat
    if (stat == BlackStat.BLACKLIST.value) {
      IkAlertDialog.AlertBuilder(activity)
        .setTitle2("你已将对方拉黑，发送私信即视为自动解除拉黑")
        .setNegativeButton("知道了", object : DialogInterface.OnClickListener {
          override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
          }
        })
        .show()
    }
  }
}
