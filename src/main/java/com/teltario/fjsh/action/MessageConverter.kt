/*
 * Converts stored message entities into MessageBean objects by parsing each entity's raw JSON
 * string with the shared Gson instance. Entries that fail to parse are dropped, and the failure is
 * logged only in the test flavor. Beans with isDel set are then removed, and the rest are ordered
 * by ascending sortKey.
 */
package com.teltario.fjsh.action

import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.util.getGson
import com.cynorex.message.entity.MessageEntity
import logging.Logger2
import tech.fenmeria.config.InkeConfig

object MessageConverter {

    /** 解析原始消息实体集合与转换为 MessageBean 并排序 */
    fun parseAndSortMessages(messageEntityList: List<MessageEntity>): List<MessageBean> {
        val parsedMessages = messageEntityList.mapNotNull { entity ->
            val raw = entity.rawString
            val parsed = try {
                getGson().fromJson(raw, MessageBean::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isTestFlavor) Logger2.log(e.toString())
                null
            }
            if (InkeConfig.isTestFlavor && parsed == null) {
                Logger2.log("ImCenter message transform fail raw: $raw".formatLogMessage())
            }
            parsed
        }

        // sortedBy is stable, so messages with equal sortKey keep their input order.
        return parsedMessages
            .filter { !it.isDel }
            .sortedBy { it.sortKey }
    }
}
