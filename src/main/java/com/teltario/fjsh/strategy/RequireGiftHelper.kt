/*
 * Wraps the network calls for asking for a gift and sending one. require posts an ask-for-gift
 * request and reports the result through a LiveData: true on success, false on a failure response
 * or error. sendAndUpdateState sends a single gift through SendGiftStrategy. After a successful
 * send, it starts a separate call that updates the request message's state.
 */
package com.teltario.fjsh.strategy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.toast.ToastHelper
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.http.ApiRequireGiftParam
import com.teltario.fjsh.http.ApiUpdateRequireMessageStateParam
import com.teltario.fjsh.http.GiftApi
import com.teltario.fjsh.http.GiftSendBean
import com.teltario.fjsh.http.GuardApi
import com.cynorex.network.RetrofitManager
import logging.Logger2

class RequireGiftHelper {

    companion object {

        fun require(uid: Int, giftId: Int, msgId: Long = 0): LiveData<Boolean> {
            val data = MutableLiveData<Boolean>()
            RetrofitManager.request(GiftApi::class.java, {
                askForGift(ApiRequireGiftParam(uid= uid, giftId = giftId, messageId = msgId))
            }, {
                data.value = true
            }, {
                Logger2.e("RequireGiftHelper", "require fail, ${it.errorCode}, ${it.errorMsg}")
                it.errorMsg?.let(ToastHelper::showDelayed)
                data.postValue(false)
            }, errorHandler = {
                Logger2.e("RequireGiftHelper", "require error, $it")
                data.postValue(false)
            })
            // The LiveData is returned before the request completes, so callers must observe it to
            // receive the outcome.
            return data
        }

        fun sendAndUpdateState(uid: Int, giftId: Int, success: (GiftSendBean) -> Unit = { }, fail: (GiftSendBean) -> Unit = { }, msgId: Long = 0) {
            // If the lookup finds nothing, a bare GiftBean is built from the id; either way, the
            // quantity and business id are overwritten below.
            val msg = GiftResourceManager.findGiftBean(giftId) ?: GiftBean(giftId)
            msg.num = 1
            msg.buzId = 10
            SendGiftStrategy.sendGift(uid, msg, {
                RetrofitManager.request(GuardApi::class.java, {
                    updateAskForGiftStatus(ApiUpdateRequireMessageStateParam(message_id = msgId, receive_uid = uid))
                }, fail = {
                    Logger2.e("RequireGiftHelper", "sendAndUpdateState fail, ${it.errorCode}, ${it.errorMsg}")
                    ToastHelper.showDelayed(it.errorMsg)
                })
                // This runs right after the state update is started, not after it finishes. The
                // update's failure only logs and shows a toast, and never reaches the caller.
                success(it)
            }, fail)
        }
    }
}
