/*
 * Handles an exception from the profile-completion submit: logs it, hides the loading indicator,
 * re-enables the label text view and shows a delayed network-error toast.
 */
package com.teltario.fjsh

import logging.Logger2
import app.toast.ToastHelper

/**
 * 提交完善信息 — 接口错误回调
 */
class UpdateInfoErrorCallback(
    private val activity: ActCompleteInfo,
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        Logger2.error(activity.logTag, "apiUserUpdateInfo error: $error")
        activity.dismissLoading()
        activity.binding.labelText.isEnabled = true
        ToastHelper.showDelayed(
            activity.resources.getString(R.string.network_bad)
        )
    }
}
