/*
 * Opens the page address from the "web" link's url parameter in the app's web activity;
 * requiresLogin answers false for this route.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

class WebRoute : BaseRoute() {
    override fun routeName(): String = "web"

    override fun requiresLogin(): Boolean = false

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // fjsh://app?pname=web&url=<encoded page address>
        val url = inkeUri.getQueryParameter("url")
        // getQueryParameter returns the decoded value; a missing, empty or blank url posts false
        // and opens nothing.
        if (url.isNullOrBlank()) {
            flag.postValue(false)
            return
        }
        InKeWebActivity.openLink(context, WebKitParam(url, false))
        flag.postValue(true)
    }
}
