/*
 * Describes one gift resource by aid, id, a necessary value and a picture string.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Open, so other classes can extend it, and every property has a default, with -1 for the numbers.
 */
open class GiftResource(
    @SerializedName("aid")
    val aid: Int = -1,
    @SerializedName("id")
    val resId: Int = -1,
    @SerializedName("necessary")
    val necessary: Int = -1,
    @SerializedName("pic")
    val pic: String = ""
) : ProguardKeep
