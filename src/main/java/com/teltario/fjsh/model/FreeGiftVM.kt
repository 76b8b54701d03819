/*
 * Fetches free-gift data through FreeGiftApi and republishes it as LiveData. Each fetch passes
 * requestWithViewModel a request lambda, a success callback that posts the payload, and a failure
 * callback that logs the error and shows its message as a delayed toast.
 */
package com.teltario.fjsh.model

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.http.FreeGiftApi
import com.teltario.fjsh.http.FreeGiftBean
import com.teltario.fjsh.http.FreeGiftNoticeCheckBean
import com.teltario.fjsh.util.requestWithViewModel
import logging.Logger2
import app.toast.ToastHelper

class FreeGiftVM : BaseViewModel() {
    private val tag = "FreeGiftVM"
    // 查询是否免费礼物通知
    val freeGiftNoticeCheckBean = MutableLiveData<FreeGiftNoticeCheckBean?>()
    // 是否有免费礼物
    val giftBean = MutableLiveData<GiftBean>()

    /**
     * On success the response's data field is posted unchanged; on failure nothing is posted, so
     * observers keep whatever value they last saw.
     */
    fun getFreeGiftNoticeCheck(uid: Int, tid: Int) {
        requestWithViewModel(FreeGiftApi::class.java,
            { checkFreeGiftNotice(uid, tid) },
            {
                Logger2.debug(tag, "noticeCheck suc")
                freeGiftNoticeCheckBean.postValue(it.data)
            },
            {
                Logger2.debug(tag, "noticeCheck fail, ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(it.errorMsg)
            })
    }

    /**
     * Unlike the notice check, success posts the response's giftBean field rather than its data
     * field.
     */
    fun getFreeGifts() {
        requestWithViewModel(FreeGiftApi::class.java,
            { getUserFreeGifts() },
            {
                Logger2.debug(tag, "getFreeGifts suc, $it")
                giftBean.postValue(it.giftBean)
            },
            {
                Logger2.debug(tag, "getFreeGifts error, ${it.dmError}, ${it.errorMsg}")
                ToastHelper.showDelayed(it.errorMsg)
            })
    }

}
