package com.teltario.fjsh.util

import app.toast.ToastHelper
import com.cynorex.network.BaseModel

/**
 * Fail handler of the pay-gold check and mark requests: shows the server's message.
 */
fun BaseModel<*>.onFemalePriceCheckError() {
    ToastHelper.showDelayed(errorMsg)
}
