package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TextContent(
        val content: String
)
