/*
 * Requests the wallet balance and the wallet status through WalletApi via RetrofitManager and
 * hands the returned bean to a callback. A balance failure shows a toast and skips the callback,
 * while a status failure falls back to WalletStatusBean(false, false).
 */
package com.teltario.fjsh.financial

import app.toast.ToastHelper
import com.teltario.fjsh.bean.WalletDataBean
import com.teltario.fjsh.bean.WalletStatusBean
import com.teltario.fjsh.http.WalletApi
import com.cynorex.network.RetrofitManager

object WalletUtils {

    fun getWalletDetails(call: (WalletDataBean)->Unit) {
        RetrofitManager.request(WalletApi::class.java, { getBalance() } ,
            {
                // A nonzero errorCode skips the callback and shows the server message, or an empty
                // string when that message is blank.
                if (it.errorCode != 0) {
                    val errorMsg = it.errorMsg
                    ToastHelper.showDelayed(if (errorMsg.isNullOrBlank()) "" else errorMsg)
                } else {
                    call(it.data as WalletDataBean)
                }
            },
            {
                ToastHelper.showDelayed("")
            })
    }

    fun getWalletStatus(call: (WalletStatusBean)->Unit) {
        RetrofitManager.request(WalletApi::class.java, { queryStatus() },
            {
                call(it.data as WalletStatusBean)
            },
            {
                call(WalletStatusBean(false, false))
            },
        )
    }

}
