/*
 * Holds a user's level data, which Gson maps from snake_case JSON keys. It has six mutable
 * integers beside the level title and image strings.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserLevelBean(
    @SerializedName("id") var id: Int,
    @SerializedName("current_value") var currentValue: Int,
    @SerializedName("level") var level: Int,
    @SerializedName("next_diff") var nextDiff: Int,
    @SerializedName("current_level_max") var currentLevelMax: Int,
    @SerializedName("total") var total: Int,
    @SerializedName("level_title") var levelTitle: String,
    @SerializedName("image") var image: String,
) : ProguardKeep
