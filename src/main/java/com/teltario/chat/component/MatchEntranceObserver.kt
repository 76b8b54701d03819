/*
 * Receives "match.entrance_visible.video" messages under "s.m" and parses the first "ms" entry
 * into MatchData. It publishes the result through one LiveData held in the companion object, which
 * UI code reads with getMatchLiveData().
 */
package com.teltario.chat.component

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.conn.ConnObserver
import logging.Logger2
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

class MatchEntranceObserver : ConnObserver("s.m", "match.entrance_visible.video") {

    override fun onMessage(msg: JSONObject) {

        val jsonArray = msg.optJSONArray("ms")
        val jsonObject = jsonArray?.getJSONObject(0)
        if (jsonObject == null) {
            return
        }

        val rawData = jsonObject.toString()
        Logger2.info(formatLogMessage("get MatchObserver change ms: $rawData"))
        var messageRewardBean: MatchData? = null

        try {
            messageRewardBean = getGson().fromJson(rawData, MatchData::class.java)

        } catch (e: Exception) {

            if (InkeConfig.isTestFlavor) {
                Logger2.error(e.toString())
            }
        }

        // A failed parse posts null, so LiveData observers must handle a null MatchData.
        postMatchData(messageRewardBean)

    }

    companion object {
        /**
         * Shared by every instance, so the most recently posted value wins no matter which
         * instance received it.
         */
        private val matchData :MutableLiveData<MatchData> = MutableLiveData()

        fun getMatchLiveData():MutableLiveData<MatchData>{
            return matchData
        }

    }

    fun postMatchData(userLevelChangeBean: MatchData?){
        // postValue sets the value on the main thread, so this can be called from any thread.
        // Several quick posts may collapse into the last one.
        matchData.postValue(userLevelChangeBean)
    }

}
