/*
 * Models a log_task message with an optional uid_list string and is shaped like the cloud_config
 * model. Its companion object exposes tp and a parser. It registers itself through
 * ZegoMessenger.registerInfoParser in its init block, which Kotlin runs on first use of the
 * companion.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model

import androidx.annotation.Keep
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.MessengerModelClass
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.ZegoMessenger
import com.galleza.common.xolmedia.utils.defaultMoshi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LogTaskUpdateModel(@Json(name = "uid_list") val uidList: String?) {
    companion object : MessengerModelClass {
        override val tp: String = "log_task"
        override val parser: (String) -> Any? = { s: String ->
            try {
                // A failure here is caught below, logged with the raw text, and reported to the
                // caller as null.
                defaultMoshi.adapter(LogTaskUpdateModel::class.java).fromJson(s)
            } catch (e: Throwable) {
                XolLogPrinterManager.error("XoL_SerializationUtils", "$s fromJson() fail: ${e.message}", e)
                null
            }
        }
        init {
            ZegoMessenger.registerInfoParser(this)
        }
    }
}
