/*
 * Handles the response of the pay-gold check and then opens the message list for the post's
 * author. It is a plain function type, so it can be passed anywhere a handler of
 * BaseModel<ApiCheckNeedPayGoldBean> is expected. With no data, or when isShow is false, the chat
 * opens at once. Otherwise a SendMessageWarnDialog asks first, and on confirm a needMark response
 * adds a setPayGoldMark request before the chat opens. peerUid and scene feed only the log and the
 * mark request; the chat target is always post.bean.uid.
 */
package com.teltario.fjsh

import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.util.checkFemalePriceDialogError
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import logging.Logger2

class GreetCheckCallback(
    private val peerUid: Int,
    private val activity: AppCompatActivity,
    private val scene: String,
    private val post: ActTimelinePost
) : (BaseModel<ApiCheckNeedPayGoldBean>) -> Unit {
    /**
     * Every chat launch below uses from = 2. Each of the four branches ends in that same chat
     * screen, except a cancelled dialog or a failed mark request, which end in no screen at all.
     */
    override fun invoke(bean: BaseModel<ApiCheckNeedPayGoldBean>) {
        val data = bean.data
        if (data != null) {
            Logger2.info("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $peerUid")
            if (data.isShow) {
                // The dialog texts come straight from the server's dialogInfo. The lambda's value
                // decides the outcome: false ends the flow without opening the chat.
                SendMessageWarnDialog(
                    activity,
                    scene,
                    data.dialogInfo.confirmButton,
                    data.dialogInfo.cancelButton,
                    data.dialogInfo.content,
                    { confirm ->
                        if (confirm) {
                            if (data.needMark) {
                                // When needMark is set, the mark is saved first and the chat opens
                                // only if that request succeeds; failures go to
                                // checkFemalePriceDialogError.
                                RetrofitManager.request(
                                    MessageApi::class.java,
                                    {
                                        val params =
                                            ApiSetPayGoldMarkParam(peer_uid = peerUid, scene = scene)
                                        setPayGoldMark(params)
                                    },
                                    success = {
                                        IMMessageListActivity.IMMessageLaunchParams(
                                            post,
                                            post.bean.uid,
                                            from = 2
                                        ).launch()
                                    },
                                    fail = checkFemalePriceDialogError
                                )
                            } else {
                                IMMessageListActivity.IMMessageLaunchParams(
                                    post,
                                    post.bean.uid,
                                    from = 2
                                ).launch()
                            }
                        }
                    }).showInWindow()
            } else {
                IMMessageListActivity.IMMessageLaunchParams(
                    post,
                    post.bean.uid,
                    from = 2
                ).launch()
            }
        } else {
            IMMessageListActivity.IMMessageLaunchParams(
                post,
                post.bean.uid,
                from = 2
            ).launch()
        }
    }
}
