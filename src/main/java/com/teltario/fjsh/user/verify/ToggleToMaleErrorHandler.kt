/*
 * Callback for an error result that shows the result's errorMsg as a delayed toast and changes no
 * other state.
 */
package com.teltario.fjsh.user.verify

import app.toast.ToastHelper
import com.quavatro.ingkee.entity.UserDataBean

object ToggleToMaleErrorHandler : (UserDataBean) -> Unit {
    override fun invoke(result: UserDataBean) {
        ToastHelper.showDelayed(result.errorMsg)
    }
}
