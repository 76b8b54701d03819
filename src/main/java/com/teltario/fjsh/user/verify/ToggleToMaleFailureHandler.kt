/*
 * Exception callback that discards the exception and shows the localized network-error string as a
 * delayed toast.
 */
package com.teltario.fjsh.user.verify

import app.toast.ToastHelper
import com.teltario.fjsh.R

class ToggleToMaleFailureHandler(private val input: FragUserVerifyInput) :
    (Exception) -> Unit {
    override fun invoke(it: Exception) {
        // The exception's own message is never shown, so every failure produces the same text.
        ToastHelper.showDelayed(input.resources.getString(R.string.custom_error_msg_network_exception))
    }

}
