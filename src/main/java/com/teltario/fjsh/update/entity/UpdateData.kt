/*
 * Models one update record read through Gson, where each @SerializedName ties a JSON key to a
 * property that may use a different name, such as isPredown to isSilent, forceCount to promptCount
 * and upID to updateId.
 */
package com.teltario.fjsh.update.entity

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * isSilent and isForce are Int flags defaulting to 0, promptCount also defaults to 0, and isLatest
 * is a Boolean defaulting to true.
 */
data class UpdateData(
    @SerializedName("url")
    val apkUrl: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("isPredown")
    val isSilent: Int = 0,
    @SerializedName("isForce")
    val isForce: Int = 0,
    @SerializedName("forceCount")
    val promptCount: Int = 0,
    @SerializedName("md5")
    val md5: String,
    @SerializedName("cancelDesc")
    val cancelText: String,
    @SerializedName("confirmDesc")
    val okText: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("desc")
    val content: String,
    @SerializedName("packageSize")
    val apkTotalSize: Int,
    @SerializedName("wording")
    val noVersionPrompt: String,
    @SerializedName("isLastest")
    val isLatest: Boolean = true,
    @SerializedName("upID")
    val updateId: Int
) : ProguardKeep
