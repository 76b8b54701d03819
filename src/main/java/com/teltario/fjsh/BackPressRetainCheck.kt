/*
 * Once the conversation partner's user info loads, shows a retain dialog for one message and
 * records that it was shown. Confirming the dialog closes the activity's bottom dialog if it is
 * open.
 */
package com.teltario.fjsh

import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.util.getDisplayName
import com.teltario.fjsh.view.MsgRetainDialog
import com.cynorex.message.entity.ConversationEntity
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.UserInfo

private fun backPressRetainCheck(
    conEntity: ConversationEntity,
    msg: MessageBean,
    activity: HomeActivity,
    uid: Int,
    showedTimes: Int,
) {
    UserDetailInfoManager.loadUserInfo(conEntity.tid) { user: UserInfo ->
        MsgRetainDialog().run {
            open(
                activity, MsgRetainDialog.RetainInfo(
                    user.id,
                    msg.descriptor.toString(),
                    msg.msgId,
                    getDisplayName(user.id, user.nick, user.alias),
                    user.portrait,
                    user.gender
                )
            )
            show()
            setOnConfirmClick {
                val dialog = HomeActivity.findBottomDialog(activity)
                // Dismisses only when a bottom dialog is found and is showing; a null lookup skips
                // the dismiss.
                if (dialog?.isDialogShowing()==true){
                    HomeActivity.findBottomDialog(activity)?.dismiss()
                }

            }
        }
        // Runs inside the loadUserInfo callback, so the count rises only after user info arrives;
        // showedTimes 2 stores 3.
        KvUtils.setRetainCount(uid, showedTimes + 1)
    }
}
