/*
 * Turns "user.intimacychange" messages under "s.m" into a callback call with the fields read from
 * the first "ms" entry.
 */
package com.teltario.chat.component

import com.teltario.fjsh.formatLogMessage
import com.quavatro.ingkee.conn.ConnObserver
import logging.Logger2
import org.json.JSONObject

class IntimacyChangeObserver(private val onNew: (Int,String, Int,Int) -> Unit) :
    ConnObserver("s.m", "user.intimacychange") {
    override fun onMessage(msg: JSONObject) {
        val jsonArray = msg.optJSONArray("ms")
        val jsonObject = jsonArray?.getJSONObject(0)
        jsonObject?.let {
            // Missing fields fall back to defaults: tid 0, content empty, count and points -1. A
            // listener can therefore see -1 when the field was absent.
            val userId = it.optInt("tid", 0)
            val type = it.optString("content","") ?: ""
            val count = it.optInt("count",-1)
            val points = it.optInt("points",-1)
            Logger2.info(formatLogMessage("intimacy update content: $type, count: $count"))
            onNew(userId,type,count,points)
        }
    }
}
