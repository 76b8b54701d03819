/*
 * Listens for "redpack.manual" messages under "s.m", parses the first "ms" entry into a
 * SystemRewardBean and passes it to the callback given at construction. Error details are logged
 * only in the test flavor.
 */
package com.teltario.chat.component

import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.conn.ConnObserver
import logging.Logger2
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

class RedpackObserver(private val onNew: (SystemRewardBean) -> Unit) :
    ConnObserver("s.m", "redpack.manual") {

    override fun onMessage(msg: JSONObject) {

        val jsonArray = msg.optJSONArray("ms")
        val jsonObject = jsonArray?.getJSONObject(0)
        if (jsonObject == null) {
            return
        }

        val rawData = jsonObject.toString()
        Logger2.info(formatLogMessage("get system reward ms: $rawData"))

        var systemRewardBean: SystemRewardBean? = null

        try {
            systemRewardBean = getGson().fromJson(rawData, SystemRewardBean::class.java)

        } catch (e: Exception) {

            if (InkeConfig.isTestFlavor) {
                Logger2.error(e.toString())
            }
        }

        // When parsing fails, the callback receives a bean whose fields are all empty strings
        // instead of being skipped.
        onNew(systemRewardBean ?: SystemRewardBean())

    }


}
