/*
 * Receives connection messages for this observer's registered pair and parses the first object in
 * the "ms" array into a UserLevelChangeBean with Gson. It then passes the bean to the onNew
 * callback.
 */
package com.teltario.chat.component

import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.conn.ConnObserver
import logging.Logger2
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

class RichLevelChangeHandler(
    private val onNew: (UserLevelChangeBean) -> Unit
) : ConnObserver("s.m", "user.localtycoonchange") {

    override fun onMessage(msg: JSONObject) {

        // If "ms" is absent, the method returns and onNew is not called.
        val m = msg.optJSONArray("ms")?.getJSONObject(0) ?: return
        val json = m.toString()
        Logger2.info(formatLogMessage("get user rich level change ms: $json"))

        // A parse exception is logged only in the test flavor and then falls back to a default
        // UserLevelChangeBean, so onNew still runs for an unparseable entry.
        val t = try {
            getGson().fromJson(json, UserLevelChangeBean::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) {
                Logger2.error(e.toString())
                null
            } else {
                null
            }
        } ?: UserLevelChangeBean()

        onNew(
            t
        )
    }

    companion object
}
