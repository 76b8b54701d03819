/*
 * Maps a numeric more-action choice about user tid to its effect: 1 edits the remark, 2 invites
 * verification, 3 opens the profile, 4 confirms and clears the chat, and 6 and 7 block or hide the
 * user; any other value does nothing.
 */
package com.teltario.fjsh

import android.content.DialogInterface
import app.device.AppContext
import com.teltario.fjsh.track.ModifyRemarkClickTrack
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.ellipsize
import com.galleza.common.ui.dialog.IkAlertDialog
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.track.Trackers

class MoreActionClickHandler(
    private val tid: Int,
    private val activity: IMMessageListActivity,
    private val user: UserInfo
) : (Int) -> Unit {

    override fun invoke(action: Int) {
        when (action) {
            // The remark click is tracked first, then the remark editor opens with the non-empty
            // nickname and the current alias.
            1 -> {
                Trackers.sendTrackData(ModifyRemarkClickTrack(tid, 1))
                ActReMark.start(activity, tid, user.nickNotEmpty(), user.alias)
            }
            2 -> activity.inviteVerify()
            3 -> ActUserInfo.UserInfoLauncher(activity, tid).launch()
            4 -> {
                val userName = user.nickNotEmpty().ellipsize(8)
                // The cancel label sits on the positive button with no listener; clearing runs
                // only from the negative button, which clears messages for tid when
                // messageStrategy is non-null and then closes the dialog.
                val alertBuilder = IkAlertDialog.AlertBuilder(activity)
                    .setTitle2("是否要清空与$userName")
                    .setPositiveButton(AppContext.getString(R.string.cancel), null)
                    .setNegativeButton(AppContext.getString(R.string.delete_dialog_button_ok)) { dialogInterface: DialogInterface, _: Int ->
                        activity.messageStrategy?.cleanMessages(ClearMessagesHandler(tid))
                        dialogInterface.dismiss()
                    }
                alertBuilder.show()
            }
            // 6 blocks and 7 hides tid through blockReport; nothing happens when blockReport is
            // null.
            6, 7 -> {
                if (action == 6) {
                    activity.blockReport?.blockUser(tid)
                } else {
                    activity.blockReport?.invisibleUser(tid)
                }
            }
        }
    }
}
