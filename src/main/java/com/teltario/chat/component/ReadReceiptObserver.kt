/*
 * Handles "c.msg.has.read" receipts under "s.m". It parses the first "ms" entry into ReadData,
 * marks the listed messages with status 1 in ImCenter, and then refreshes the chat list screen if
 * that screen is on top.
 */
package com.teltario.chat.component

import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.util.getGson
import com.blankj.utilcode.util.ActivityUtils
import com.quavatro.ingkee.conn.ConnObserver
import logging.Logger2
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

class ReadReceiptObserver : ConnObserver("s.m", "c.msg.has.read") {

    override fun onMessage(msg: JSONObject) {

        val jsonArray = msg.optJSONArray("ms")
        val jsonObject = jsonArray?.getJSONObject(0)
        if (jsonObject == null) {
            return
        }

        val rawData = jsonObject.toString()
        Logger2.info(formatLogMessage("get ReadObserver, ${Thread.currentThread()}, change ms: $rawData"))
        var messageRewardBean: ReadData? = null

        try {
            messageRewardBean = getGson().fromJson(rawData, ReadData::class.java)

        } catch (e: Exception) {

            if (InkeConfig.isTestFlavor) {
                Logger2.error(e.toString())
            }
        }

        handleReadReceipt(messageRewardBean)

    }

    fun handleReadReceipt(readData: ReadData?){
        val opLidList = readData?.list
        val opType = readData?.opType
        // Ignores null data (including a failed parse), a missing or empty list, and any opType
        // other than 1. For example, opType 2 with three ids does nothing.
        if (opLidList.isNullOrEmpty() || opType != 1 || readData == null) {
            return
        }
        // Status 1 is applied to every id in the list, whether or not a UI refresh follows.
        ImCenter.updateMessageStatus(opLidList, 1)

        // 更新UI界面
        if (readData.peerId > 0){
            (ActivityUtils.getTopActivity() as? IMMessageListActivity)?.updateUnreadItem(readData.peerId,opLidList, true)
        }
    }
}
