/*
 * Turns the server's pay-gold answer into either a warning dialog or an immediate pass.
 */
package com.teltario.fjsh.adapter

import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.BaseModel
import logging.Logger2

class CheckNeedPayGoldSuccess(private val peerUid: Int, private val act: AppCompatActivity, private val scene: String, private val adapter: IMMessageAdapter) : (BaseModel<ApiCheckNeedPayGoldBean>) -> Unit {
    override fun invoke(bean: BaseModel<ApiCheckNeedPayGoldBean>) {
        val uid = peerUid
        val activity = act
        val scene = this.scene
        // A null data payload is treated like isShow false: the check passes instead of blocking.
        bean.data?.let { dialogData ->
            Logger2.log("apiCheckNeedPayGold suc: ${dialogData.isShow}, ${dialogData.needMark}, $uid")
            // 判断弹窗
            if (dialogData.isShow) {
                // 展示弹窗
                SendMessageWarnDialog(
                    activity,
                    scene,
                    dialogData.dialogInfo.confirmButton,
                    dialogData.dialogInfo.cancelButton,
                    dialogData.dialogInfo.content,
                    CheckNeedPayGoldCallback(dialogData, uid, scene, adapter)
                ).showInWindow()
            } else {
                // Passes with chatHost.getPeerUid() rather than the constructor's peerUid, which
                // only goes into the log and the dialog callback.
                adapter.chatHost.onLimitCheckPassed(1,
                    -2,
                    adapter.chatHost.getPeerUid()
                )
            }
        } ?: run {
            adapter.chatHost.onLimitCheckPassed(1,
                -2,
                adapter.chatHost.getPeerUid()
            )
        }
    }
}
