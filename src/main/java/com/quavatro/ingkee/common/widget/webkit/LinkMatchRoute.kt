/*
 * Switches the app to the discover tab by posting a bundle to the tab switch event. It then asks
 * the match manager to open the match page from the top activity.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.os.Bundle
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.getTopActivity

/**
 * 跳转链接
 */
suspend fun linkMatchRoute() {
    with(RouterComponent.tabSwitchEvent()) {
        val bundle = Bundle()
        // requestCode
        bundle.putInt("REQUEST_CODE", 1000)
        // 跳转发现页面的匹配页
        bundle.putString("TAB", "discover")
        postValue(bundle)
        // activity
        val activity = getTopActivity()
        // With no top activity, only the tab switch takes place.
        if (activity != null) {
            MatchManager.gotoMatchPageIfEnabled(activity, 1)
        }
    }
}
