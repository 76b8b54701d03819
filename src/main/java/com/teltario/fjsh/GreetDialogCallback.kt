/*
 * Reacts to the pay-gold dialog's answer, and does nothing unless the user confirmed. On
 * confirmation, when the check result has needMark set, it first sends setPayGoldMark. The
 * greeting then starts only once that request succeeds, through GreetAfterMarkHandler, and
 * failures go to payGoldMarkErrorBack. Otherwise it greets at once. Both paths greet the same uid
 * with the same source value.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.util.payGoldMarkErrorBack
import com.cynorex.network.RetrofitManager

class GreetDialogCallback(
    private val dialogData: ApiCheckNeedPayGoldBean,
    private val peerUid: Int,
    private val scene: String,
    private val activity: ActTimelinePost
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) {
            if (dialogData.needMark) {
                // Mark the pay-gold dialog as seen before greeting
                RetrofitManager.request(
                    MessageApi::class.java,
                    { setPayGoldMark(ApiSetPayGoldMarkParam(peer_uid = peerUid, scene = scene)) },
                    GreetAfterMarkHandler(activity),
                    errorHandler = payGoldMarkErrorBack
                )
            } else {
                GreetManager.startGreet(
                    activity,
                    activity.bean.uid,
                    from = "24"
                )
            }
        }
    }
}
