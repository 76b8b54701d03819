/*
 * Gson model for a filter choice with id and desc; isSelected has no annotation, so Gson maps it
 * by its field name.
 */
package com.teltario.fjsh.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class FilterBean(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("desc") var desc: String = "",
    var isSelected: Boolean = false,
) : ProguardKeep {
}
