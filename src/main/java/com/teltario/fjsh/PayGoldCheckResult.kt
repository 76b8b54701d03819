/*
 * Handles the reply to a check on whether greeting a peer needs a paid-gold warning. If there is
 * no data, or no dialog is to be shown, the greeting starts at once. Otherwise
 * SendMessageWarnDialog asks first, using the button and content texts from the reply. Each path
 * that goes ahead ends in GreetManager.startGreet, using the holder's item view context.
 */
package com.teltario.fjsh

import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.util.payGoldMarkErrorBack
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import logging.Logger2

private class PayGoldCheckResult(
    private val holder: TimelineAdapter.FallsHolder,
    private val peerUid: Int,
    private val act: AppCompatActivity,
    private val scene: String
) : (BaseModel<ApiCheckNeedPayGoldBean>) -> Unit {
    override fun invoke(bean: BaseModel<ApiCheckNeedPayGoldBean>) {
        // A null data is treated as if no warning were needed, so an empty reply never blocks the
        // greeting.
        val data = bean.data
        if (data != null) {
            // Logs both flags and the peer, so the path taken below can be traced.
            Logger2.info(
                "apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, ${peerUid}"
            )
            // isShow chooses between the warning dialog and an immediate greeting; needMark
            // matters only after the left button is pressed.
            if (data.isShow) {
                SendMessageWarnDialog(
                    act,
                    scene,
                    data.dialogInfo.confirmButton,
                    data.dialogInfo.cancelButton,
                    data.dialogInfo.content,
                    { isLeft ->
                        if (isLeft) {
                            // Only the left button proceeds; any other choice does nothing. With
                            // needMark, the mark request goes first and the greeting is passed as
                            // its callback, with errors handled by payGoldMarkErrorBack.
                            if (data.needMark) RetrofitManager.request(
                                MessageApi::class.java,
                                {
                                    // The peer and scene sent in the mark request come from this
                                    // class's constructor.
                                    setPayGoldMark(
                                        ApiSetPayGoldMarkParam(
                                            peer_uid = peerUid,
                                            scene = scene,
                                        )
                                    )
                                }, {
                                    // The greeting uses holder.uidOf() and holder.scene, not
                                    // the peerUid and scene given to this class.
                                    GreetManager.startGreet(
                                        holder.itemView.context,
                                        uid = holder.uidOf(),
                                        from = holder.scene
                                    )
                                }, errorHandler = payGoldMarkErrorBack
                            )
                            else GreetManager.startGreet(
                                holder.itemView.context,
                                uid = holder.uidOf(),
                                from = holder.scene
                            )
                        }
                    }).showInWindow()
            } else GreetManager.startGreet(
                holder.itemView.context, uid = holder.uidOf(), from = holder.scene
            )


        } else GreetManager.startGreet(
            holder.itemView.context, uid = holder.uidOf(), from = holder.scene
        )
    }
}
