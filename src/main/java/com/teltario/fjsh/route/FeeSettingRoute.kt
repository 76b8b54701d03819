/*
 * Opens the fee setting screen for the "feeSetting" link and always posts true to flag, because
 * nothing in the launch can report a failure back.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import android.content.Intent
import com.teltario.fjsh.ActSettingFee

class FeeSettingRoute : BaseRoute() {
    override fun routeName(): String = "feeSetting"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        context.startActivity(Intent(context, ActSettingFee::class.java))
        flag.postValue(true)
    }
}
