/*
 * A possibly null list of LiveRecItem entries, delivered together with a versionId string.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class LiveRecResult(
    @SerializedName("list")
    val list: List<LiveRecItem>?,
    @SerializedName("version_id")
    val versionId: String
) : ProguardKeep
