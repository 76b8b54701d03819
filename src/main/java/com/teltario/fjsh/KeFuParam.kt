/*
 * Holds an app id and channel id read from JSON by Gson, with defaults when absent, and compares,
 * hashes and prints by both fields.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class KeFuParam(
        @SerializedName("kefu_app_id") val kfAppId: Int = 20184,
        @SerializedName("kefu_channel_id") val kfChannelId: Int = 412
) : ProguardKeep {
    override fun hashCode(): Int {
        // Example: ids 1 and 2 hash to 1 * 31 + 2 = 33, consistent with equals below.
        return kfAppId * 31 + kfChannelId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeFuParam) return false
        return (kfAppId == other.kfAppId) && (kfChannelId == other.kfChannelId)
    }

    override fun toString(): String {
        return "KF($kfAppId,$kfChannelId)"
    }
}
