/*
 * Opens the recharge screen for the charge pname, passing the link's from parameter, or "route"
 * when the link has none, then posts true.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.user.charge.ActUserCharge

class ChargeRoute : BaseRoute() {
    override fun routeName(): String = "charge"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        ActUserCharge.ChargeLauncher(context).launch(inkeUri.getQueryParameter("from") ?: "route")
        flag.postValue(true)
    }
}
