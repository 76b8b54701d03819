/*
 * Gson payload holding a single visibility flag, read from the is_visible key.
 */
package com.teltario.chat.component

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class MatchData(
        @SerializedName("is_visible")
        val isVisible: Boolean
) : ProguardKeep
