/*
 * Switches the app to the discover tab by posting a bundle with a request code and tab name to the
 * tab-switch event, then, if there is a top activity, opens its match page through MatchManager
 * with argument 2.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.os.Bundle
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.getTopActivity

suspend fun openDiscoverMatch() {
    RouterComponent.tabSwitchEvent().postValue(Bundle().apply {
        putInt("REQUEST_CODE", 1000)
        putString("TAB", "discover")
    })
    getTopActivity()?.let { MatchManager.gotoMatchPageIfEnabled(it, 2) }
}
