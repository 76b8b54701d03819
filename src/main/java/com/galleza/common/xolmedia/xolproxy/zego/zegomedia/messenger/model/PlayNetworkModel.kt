/*
 * Models a network.state message that carries an isInstability integer, which defaults to 0. Its
 * companion object gives the tp key and a parser that decodes text with defaultMoshi. On any
 * Throwable the parser logs the input and returns null. The companion passes itself to
 * ZegoMessenger.registerInfoParser when it is initialized.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model

import androidx.annotation.Keep
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.MessengerModelClass
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.ZegoMessenger
import com.galleza.common.xolmedia.utils.defaultMoshi
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PlayNetworkModel(val isInstability: Int = 0) {
    companion object : MessengerModelClass {
        override val tp: String = "network.state"
        override val parser: (String) -> Any? = { s: String ->
            try {
                defaultMoshi.adapter(PlayNetworkModel::class.java).fromJson(s)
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
