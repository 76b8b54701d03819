/*
 * Opens the user settings screen for the "setting" link; it launches only from an Activity
 * context, and any other context posts false with nothing opened.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import android.app.Activity
import com.teltario.fjsh.ActSettingUser

class SettingRoute : BaseRoute() {
    override fun routeName(): String = "setting"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        if (context is Activity) {
            ActSettingUser.Launcher(context).launch()
            flag.postValue(true)
        } else {
            flag.postValue(false)
        }
    }
}
