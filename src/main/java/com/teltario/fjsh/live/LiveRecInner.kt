/*
 * Pairs a room id with a version id, both declared as non-null strings.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class LiveRecInner(
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("version_id")
    val versionId: String
) : ProguardKeep
