/*
 * Holds a message envelope made of a required tp string and an optional info map.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class MessengerBaseModel(val tp: String, val info: Map<String, Any>?)
