package com.teltario.fjsh.util

import app.toast.ToastHelper
import com.cynorex.network.BaseModel
import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import logging.Logger2

/**
 * The pay-gold check request for a peer and scene, as the reqAction of RetrofitManager.request.
 */
fun checkFemalePriceBlock(peerUid: Int, scene: String): suspend MessageApi.() -> BaseModel<ApiCheckNeedPayGoldBean> = {
    checkNeedPayGoldDialog(ApiCheckNeedPayGoldParam(peer_uid = peerUid, scene = scene))
}

/**
 * Fail handler of the pay-gold check: shows the server's message.
 */
val checkFemalePriceError: (BaseModel<*>) -> Unit = { fail ->
    ToastHelper.showDelayed(fail.errorMsg)
}

/**
 * Fail handler of the pay-gold mark made from the warning dialog: logs and shows the message.
 */
val checkFemalePriceDialogError: (BaseModel<*>) -> Unit = { fail ->
    Logger2.error("markMeBecomeGoldPayRole fail: ${fail.errorCode}, ${fail.errorMsg}")
    ToastHelper.showDelayed(fail.errorMsg)
}

/**
 * Error handler of the pay-gold check when the request itself fails: logs the exception.
 */
val checkFemalePriceErrorBack: (Exception) -> Unit = { e ->
    Logger2.error("apiCheckNeedPayGold error: $e")
}

/**
 * Error handler of the pay-gold mark when the request itself fails: logs the exception.
 */
val payGoldMarkErrorBack: (Exception) -> Unit = { e ->
    Logger2.error("setPayGoldMark error: $e")
}
