/*
 * Handles the user's answer to the send-warning dialog that CheckNeedPayGoldSuccess shows.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.util.checkFemalePriceDialogError
import com.cynorex.network.RetrofitManager

class CheckNeedPayGoldCallback(
    private val dialogData: ApiCheckNeedPayGoldBean,
    private val peerUid: Int,
    private val scene: String,
    private val adapter: IMMessageAdapter
) : (Boolean) -> Unit {
    override fun invoke(isConfirm: Boolean) {
        // A cancel does nothing, so the limit check does not pass on this path.
        if (isConfirm) {
            // When the server asked for a mark, the check passes only after the mark request
            // succeeds and SetPayGoldMarkResultHandler runs; failures go to
            // checkFemalePriceDialogError instead.
            if (dialogData.needMark) {
                // 打标后继续
                RetrofitManager.request(
                    MessageApi::class.java,
                    SetPayGoldMarkLambda(peerUid, scene),
                    SetPayGoldMarkResultHandler(adapter),
                    checkFemalePriceDialogError)
            } else {
                adapter.chatHost.onLimitCheckPassed(1,
                    -2,
                    adapter.chatHost.getPeerUid()
                )
            }
        }
    }
}
