/*
 * Acts on the user's answer in the pay-gold warning dialog. On cancel nothing happens. On confirm,
 * if a mark is needed, the mark request is sent first and greeting starts only after it succeeds.
 * Otherwise greeting starts at once.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.userinfo.FragUserTimeline.UserTimelineAdapter.FallsHolder
import com.teltario.fjsh.util.checkFemalePriceError as FemalePriceErrorHandler
import com.cynorex.network.RetrofitManager

class PayGoldConfirmHandler(private val dialogData: ApiCheckNeedPayGoldBean, private val peerUid: Int,
                            private val scene: String, private val holder: FallsHolder) : (Boolean) -> Unit {
    override fun invoke(isConfirm: Boolean) {
        if (isConfirm) {
            if (dialogData.needMark) {
                // On error, checkFemalePriceError runs instead of GreetAfterMarkHandler, so no
                // greet starts.
                RetrofitManager.request(MessageApi::class.java, { requestSetPayGoldMark(peerUid, scene) }, GreetAfterMarkHandler(holder),
                        FemalePriceErrorHandler)
            } else {
                GreetManager.startGreet(holder.itemView.context, holder.tid, from = "25")
            }
        }
    }
}
