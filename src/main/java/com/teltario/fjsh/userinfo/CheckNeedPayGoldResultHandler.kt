/*
 * Acts on the server's answer about whether greeting a peer needs a gold-payment warning. If the
 * data says to show it, a warning dialog built from the returned button and content texts asks the
 * user, and PayGoldConfirmHandler acts on that answer. Otherwise the greet flow starts at once for
 * the item's tid.
 */
package com.teltario.fjsh.userinfo

import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.userinfo.FragUserTimeline.UserTimelineAdapter.FallsHolder
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.BaseModel
import logging.Logger2

class CheckNeedPayGoldResultHandler(private val peerUid: Int, private val act: AppCompatActivity, private val scene: String,
                                    private val holder: FallsHolder) : (BaseModel<ApiCheckNeedPayGoldBean>) -> Unit {
    override fun invoke(bean: BaseModel<ApiCheckNeedPayGoldBean>) {
        bean.data?.apply {
            Logger2.log("apiCheckNeedPayGold suc: $isShow, $needMark, $peerUid")
            if (isShow) {
                SendMessageWarnDialog(act, scene, dialogInfo.confirmButton, dialogInfo.cancelButton, dialogInfo.content,
                        PayGoldConfirmHandler(this, peerUid, scene, holder)).showInWindow()
            } else {
                GreetManager.startGreet(holder.itemView.context, holder.tid, from = "25")
            }
        } ?: GreetManager.startGreet(holder.itemView.context, holder.tid, from = "25")
    }
}
