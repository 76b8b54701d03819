package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @Description: 场景
 */
@JsonClass(generateAdapter = true)
@Keep
data class BehaviorScene(
    @Json(name = "event")
    val sceneName: String
)
