/*
 * Reacts to "user.free_gift" messages under "s.fg" by asking the chat list screen to set up its
 * free gift, and ignores the payload.
 */
package com.teltario.chat.component

import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.util.getLogTag
import com.quavatro.ingkee.conn.ConnObserver
import logging.Logger2
import org.json.JSONObject

class FreeGiftObserver : ConnObserver("s.fg", "user.free_gift") {

    override fun onMessage(msg: JSONObject) {
        val tag = getLogTag()
        val freeGiftSwitch = UserConfigManager.isFreeGiftSwitch()
        val topActivity = AppStateComponent.currentActivity
        Logger2.debug(tag, "onMsg: freeGiftSwitch = $freeGiftSwitch  AppStateComponent.topActivity = $topActivity")
        // Nothing happens unless the switch is on and the current activity is an
        // IMMessageListActivity. The switch is read again here instead of reusing the value just
        // logged.
        if (UserConfigManager.isFreeGiftSwitch()) {
            (AppStateComponent.currentActivity as? IMMessageListActivity)?.let {
                Logger2.debug(getLogTag(), "initFreeGift() from FreeGiftObserver")
                it.initFreeGift()
            }
        }
    }

}
