/*
 * Listens for "user.taskreward" messages under "s.m", parses the first "ms" entry into a
 * TaskRewardBean and passes it to the callback given at construction. Error details are logged
 * only in the test flavor.
 */
package com.teltario.chat.component

import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.conn.ConnObserver
import logging.Logger2
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

class TaskRewardObserver(private val onNew: (TaskRewardBean) -> Unit) :
    ConnObserver("s.m", "user.taskreward") {

    override fun onMessage(msg: JSONObject) {
        val jsonArray = msg.optJSONArray("ms")
        val jsonObject = jsonArray?.getJSONObject(0)
        if (jsonObject == null) {
            return
        }

        val rawData = jsonObject.toString()
        Logger2.info(formatLogMessage("get TaskRewardObserver change ms: $rawData"))

        var messageRewardBean: TaskRewardBean? = null

        try {
            messageRewardBean = getGson().fromJson(rawData, TaskRewardBean::class.java)

        } catch (e: Exception) {

            if (InkeConfig.isTestFlavor) {
                Logger2.error(e.toString())
            }
        }

        // When parsing fails, the callback still runs, with the default bean: user 0, reward 0,
        // "silver".
        onNew(messageRewardBean ?: TaskRewardBean())
    }
}
