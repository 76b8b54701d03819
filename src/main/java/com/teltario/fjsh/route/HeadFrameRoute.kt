/*
 * Opens the user decoration screen for the "headFrame" link with the link's uid and tab, both read
 * as ints, and always posts true to flag.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.deco.ActUserDecoration

class HeadFrameRoute : BaseRoute() {
    override fun routeName(): String = "headFrame"

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        ActUserDecoration.start(context, inkeUri.intParam("uid"), inkeUri.intParam("tab"))
        flag.postValue(true)
    }
}
