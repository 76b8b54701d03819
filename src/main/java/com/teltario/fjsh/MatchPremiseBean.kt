/*
 * Gson bean in which the JSON keys first_click_announcement and open_time_period fill
 * noticeContent and timeLimit, both defaulting to empty strings.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class MatchPremiseBean(
        @SerializedName("first_click_announcement")
        var noticeContent: String = "",
        @SerializedName("open_time_period")
        var timeLimit: String = "") : ProguardKeep
