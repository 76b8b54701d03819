/*
 * A ViewModel for a love-letter gift flow. It loads a gift config and a gift's style list, sends a
 * letter gift, and updates a letter message's status, each through requestWithViewModel on
 * LoveLetterApi. Style data reaches observers through loveLetterLiveData, and the other results
 * come back through callbacks. A send sets isSendingLetter, which turns away any further send
 * until the send's success or fail handler clears it. Error code 10001 on a send opens a charge
 * dialog.
 */
package com.teltario.fjsh.model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiGetStyleListParam
import com.teltario.fjsh.http.ApiMessageStatusChangeParam
import com.teltario.fjsh.http.ApiSendCustomerGiftParam
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.http.LoveLetterApi
import com.teltario.fjsh.http.LoveLetterData
import com.teltario.fjsh.http.LoveLetterStyleBean
import com.teltario.fjsh.http.SvgaPlayBean
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.util.requestWithViewModel
import com.quavatro.ingkee.yidun.YiDunManager
import logging.Logger2
import app.toast.ToastHelper

class LoveLetterVM : BaseViewModel() {

    private val tag = "LoveLetterVM"
    val loveLetterLiveData = MutableLiveData<LoveLetterData>()
    /**
     * Guards sendLoveLetter against overlapping sends. It is cleared in the send's success and
     * fail handlers and in showCharDialog.
     */
    private var isSendingLetter = false

    /**
     * Clears the send guard first, then builds a dialog only when the current activity is a
     * FragmentActivity. Otherwise, including when there is no current activity, nothing is shown.
     * sendLoveLetter passes the receiver uid as fromType.
     */
    private fun showCharDialog(fromType: Int) {
        isSendingLetter = false
        AppStateComponent.instance.getCurrentActivity()?.let {
            if (it is FragmentActivity) {
                val dialog = UserChargeDialog()
                dialog.initBase(it)
                dialog.from = "37"
                dialog.fromType = fromType
                // dismissSafely shows it (unless a phone must be bound first); showing it before too added it twice.
                dialog.dismissSafely()
            }
        }
    }

    /**
     * successCb runs only when the response carries non-null data. Null data is only logged, and a
     * failure logs and shows the error message as a toast, so the caller hears nothing in either
     * case.
     */
    fun getCustomerGiftConfig(from: String, successCb: (c: CustomerGiftConfig) -> Unit) {
        requestWithViewModel(
            LoveLetterApi::class.java,
            reqAction = { getConfessionConfig(from) },
            success = {
                it.data.also { d ->
                    if (null != d) {
                        successCb(d)
                    } else {
                        Logger2.w(tag, "getCustomerGiftConfig suc But Data is NULL")
                    }
                }
            },
            fail = {
                Logger2.e(tag, "getCustomerGiftConfig fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(it.errorMsg)
            }
        )
    }

    /**
     * postValue hands the data to observers on the main thread. failedCb runs both for null data
     * and for a failed request, so callers can handle both the same way.
     */
    fun getLoveLetterData(giftId: Int, failedCb: () -> Unit) {
        requestWithViewModel(
            LoveLetterApi::class.java,
            reqAction = { getStyleList(ApiGetStyleListParam(giftId)) },
            success = {
                it.data.also { d ->
                    if (null != d) {
                        loveLetterLiveData.postValue(d)
                    } else {
                        Logger2.w(tag, "getLoveLetterData suc But Data is NULL")
                        failedCb()
                    }
                }
            },
            fail = {
                Logger2.e(tag, "getLoveLetterData fail: ${it.errorCode}, ${it.errorMsg}")
                failedCb()
                ToastHelper.showDelayed(it.errorMsg)
            }
        )
    }

    fun sendLoveLetter(
        letterBean: LoveLetterStyleBean,
        mindText: String,
        defaultMindText: String,
        receiverUid: Int,
        senderUid: Int,
        onSuccess: (SvgaPlayBean) -> Unit,
        onFailed: ((Int) -> Unit)? = null
    ) {
        // A send made while one is pending returns without calling onSuccess or onFailed.
        if (isSendingLetter) return

        isSendingLetter = true

        // The request is built inside the token callback so that the token can be sent as
        // yidunToken.
        YiDunManager.fetchToken {
            // On success with null data, onSuccess is skipped but the guard is still cleared.
            requestWithViewModel(
                LoveLetterApi::class.java,
                reqAction = {
                    sendCustomerGift(
                        ApiSendCustomerGiftParam(
                            gift_id = letterBean.giftId,
                            style_id = letterBean.styleId,
                            gift_mind_text = mindText,
                            default_mind_text = defaultMindText,
                            uid = senderUid,
                            peer_id = receiverUid,
                            yidunToken = it.token
                        )
                    )
                },
                success = {
                    it.data?.let { d ->
                        onSuccess(d.svga)
                    }
                    isSendingLetter = false
                },
                fail = {
                    Logger2.w(tag, "sendLoveLetter fail: ${it.errorCode}, ${it.errorMsg}")
                    if (it.errorCode == 10001) {
                        // Code 10001 opens the charge dialog. onFailed and the toast still follow.
                        showCharDialog(receiverUid)
                    }
                    isSendingLetter = false
                    onFailed?.invoke(it.errorCode)
                    ToastHelper.showDelayed(it.errorMsg)
                }
            )
        }
    }

    /**
     * successCb runs only on success. A failure is logged and shown as a toast, with no callback.
     */
    fun setLoveLetterMessageStatus(msgId: Long, sendUid: Int, receiveUid: Int, successCb: () -> Unit) {
        requestWithViewModel(
            LoveLetterApi::class.java,
            reqAction = {
                updateLetterStatus(
                    ApiMessageStatusChangeParam(
                        send_uid = sendUid,
                        receive_uid = receiveUid,
                        message_id = msgId
                    )
                )
            },
            success = {
                successCb()
            },
            fail = {
                Logger2.e(tag, "setMessageStatus fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(it.errorMsg)
            }
        )
    }
}
