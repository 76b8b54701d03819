/*
 * Handles a non-success profile-completion response: logs code and message, hides loading and
 * re-enables the label text, then branches on the code. Code 983 gets a toast and a cleared,
 * refocused second input; any other code gets a dismissible alert dialog.
 */
package com.teltario.fjsh

import com.galleza.common.ui.dialog.IkAlertDialog
import com.quavatro.ingkee.entity.UserDataBean
import dialog.DialogHelper
import logging.Logger2
import keyboard.KeyboardUtil as SoftInputHelper
import app.toast.ToastHelper

/**
 * 提交完善信息 — 接口失败回调
 */
class UpdateInfoFailCallback(
    private val activity: ActCompleteInfo,
) : (UserDataBean) -> Unit {

    override fun invoke(response: UserDataBean) {
        Logger2.error(activity.logTag, "apiUserUpdateInfo fail: ${response.errorCode}, ${response.errorMsg}")
        activity.dismissLoading()
        activity.binding.labelText.isEnabled = true

        // Only this one code is handled inline; every other code, including unknown ones, falls
        // through to the dialog.
        if (response.errorCode == 983) {
            // 清空输入框并重新聚焦
            ToastHelper.showDelayed(response.errorMsg)
            activity.binding.inputSecond.setText("")
            activity.binding.inputSecond.requestFocus()
            // Showing the soft keyboard after requestFocus lets the user retype at once.
            SoftInputHelper.show(activity.binding.inputSecond)
        } else {
            // 其他错误，弹窗
            val dialog = IkAlertDialog.AlertBuilder(activity)
                .setTitle(activity.resources.getString(R.string.complete_people_info_error))
                .setMessage(response.errorMsg)
                .setPositiveButton(activity.resources.getString(R.string.i_know)) { dlg, _ ->
                    dlg.dismiss()
                }
                .create()
            DialogHelper.show(dialog)
        }
    }
}
