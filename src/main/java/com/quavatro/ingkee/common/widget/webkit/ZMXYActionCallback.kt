/*
 * Callback that receives a ZMXY result map and sends it back to the web view as a ZMXYResp. It
 * then clears the callback held by ZmxyRoute, logs the owner action, restarts the app and user
 * config managers with argument 4, and refreshes user settings.
 */
package com.quavatro.ingkee.common.widget.webkit

import com.teltario.fjsh.ActSettingUser
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.route.ZmxyRoute
import logging.Logger2

class ZMXYActionCallback(private val webView: InKeWebView,
                         private val owner: SoulmatchJavaScript.ZMXYAction
) : (Map<String, String>) -> Unit {

    override fun invoke(it: Map<String, String>) {
        SoulmatchJavaScript.ZMXYResp(data = it).response(webView)
        ZmxyRoute.setCallback(null)
        Logger2.info("JsBridge", "${owner.action}, refresh app config")
        AppConfigManager.restart(4)
        UserConfigManager.restart(4)
        ActSettingUser.refresh()
    }

}
