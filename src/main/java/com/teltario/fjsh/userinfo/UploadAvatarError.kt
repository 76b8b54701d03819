/*
 * Logs a failed profile update with its error code and message, then shows a delayed toast.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.R
import com.quavatro.ingkee.entity.UserDataBean
import logging.Logger2
import app.toast.ToastHelper

private class UploadAvatarError(private val edit: FragUserInfoEdit) : (UserDataBean) -> Unit {
    override fun invoke(it: UserDataBean) {
        Logger2.e(edit.TAG, "updateStringProfile fail: ${it.errorCode}, ${it.errorMsg}")
        val msg = it.errorMsg
        // A null or blank server message falls back to the generic error_happened string resource.
        ToastHelper.showDelayed(
            if (msg.isNullOrBlank()) edit.resources.getString(R.string.error_happened)
            else msg
        )
    }
}
