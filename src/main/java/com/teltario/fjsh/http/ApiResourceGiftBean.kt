package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Gift animation resources from /api/resource/gift: the spine bundles to download, keyed by res id.
 */
data class ApiResourceGiftBean(
    @SerializedName("dm_error")
    val dmError: Int = 0,
    @SerializedName("error_msg")
    val errorMsg: String? = null,
    @SerializedName("spine_resources")
    val spineResources: List<SpineGiftResource>? = null
) : ProguardKeep
