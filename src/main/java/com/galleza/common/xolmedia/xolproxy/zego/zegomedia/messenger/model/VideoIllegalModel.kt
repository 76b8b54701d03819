/*
 * Holds a video.illegal message whose five fields all have defaults when absent from the JSON. The
 * companion supplies a string parser and the tp tag, then passes itself to
 * ZegoMessenger.registerInfoParser. That call happens only when the companion is first
 * initialized, so it runs only after something touches the companion.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model

import androidx.annotation.Keep

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.utils.defaultMoshi
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.MessengerModelClass
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.ZegoMessenger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VideoIllegalModel(
    val uid: String? = null,
    @Json(name = "stream_id")
    val streamId: String? = null,
    val status: Int = 0,
    @Json(name = "req_id")
    val requestId: String? = null,
    @Json(name = "callback_url")
    val callbackUrl: String? = null
) {
    companion object : MessengerModelClass {

        /**
         * Any failure, such as malformed JSON or a null status, is logged with the input text and
         * returned as null instead of being thrown.
         */
        override val parser: (String) -> Any? = { info ->
            try {
                defaultMoshi.adapter(VideoIllegalModel::class.java).fromJson(info)
            } catch (e: Throwable) {
                XolLogPrinterManager.instance.error(
                    "XoL_SerializationUtils",
                    "$info fromJson() fail: ${e.message}",
                    e
                )
                null
            }
        }

        override val tp: String
            get() = "video.illegal"

        init {
            ZegoMessenger.registerInfoParser(this)
        }
    }
}
