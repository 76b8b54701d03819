/*
 * Listens on the connection for "user.charmchange" messages under "s.m", parses the first entry of
 * the "ms" array into a UserLevelChangeBean and passes it to the callback given at construction.
 * Error details are logged only in the test flavor.
 */
package com.teltario.chat.component

import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.conn.ConnObserver
import logging.Logger2
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

class CharmChangeObserver(private val onNew: (UserLevelChangeBean) -> Unit) :
    ConnObserver("s.m", "user.charmchange") {

    override fun onMessage(msg: JSONObject) {

        val jsonArray = msg.optJSONArray("ms")
        // Only a missing "ms" array or a null first entry ends the handler early without calling
        // the callback.
        val jsonObject = jsonArray?.getJSONObject(0)
        if (jsonObject == null) {
            return
        }

        val rawData = jsonObject.toString()
        Logger2.info(formatLogMessage("get user charm level change ms: $rawData"))

        var messageRewardBean: UserLevelChangeBean? = null

        try {
            messageRewardBean = getGson().fromJson(rawData, UserLevelChangeBean::class.java)

        } catch (e: Exception) {

            if (InkeConfig.isTestFlavor) {
                Logger2.error(e.toString())
            }
        }

        // A failed parse still calls the callback, with a default bean (userId 0, level 1, empty
        // strings), so listeners must accept it.
        onNew(messageRewardBean ?: UserLevelChangeBean())

    }
}
