/*
 * Opens the online customer chat in the app's web activity for the "goldenKF" link and always
 * posts true to flag; requiresLogin answers false for this route.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import appurls.UrlConfig

class GoldenKfRoute : BaseRoute() {
    override fun routeName(): String = "goldenKF"

    override fun requiresLogin(): Boolean = false

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        // UrlConfig builds the chat address from the link's from parameter, read as an int.
        InKeWebActivity.openLink(context, WebKitParam(UrlConfig.getOnlineChatUrl(inkeUri.intParam("from")), false))
        flag.postValue(true)
    }
}
