/*
 * Opens the user callback screen for the "userCallBack" link with the int from callback_id, or
 * from id when callback_id is absent, and posts true.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.UserCallbackActivity

class UserCallbackRoute : BaseRoute() {
    override fun routeName(): String = "userCallBack"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        val callbackId = inkeUri.intParam("callback_id", inkeUri.intParam("id"))
        UserCallbackActivity.CallbackLauncher(context, callbackId).launch()
        flag.postValue(true)
    }
}
