/*
 * Holds a free-video tip setting that Gson fills from the snake_case JSON keys named in each
 * SerializedName.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class FreeVideoTip(
    @SerializedName("guide_switch") val guideSwitch: Boolean,
    @SerializedName("guide_period") val guidePeriod: Int,
    @SerializedName("msg_count") val msgCount: Int,
    @SerializedName("retain_switch") val retainSwitch: Boolean,
    @SerializedName("trigger_one_day") val triggerOneDay: Int,
) : ProguardKeep {
    override fun toString(): String {
        // Prints the fields in constructor order under a short label.
        return "FVT($guideSwitch,$guidePeriod,$msgCount,$retainSwitch,$triggerOneDay)"
    }
}
