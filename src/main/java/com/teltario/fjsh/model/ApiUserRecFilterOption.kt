/*
 * Gson model for the filter options reply: a validity flag plus the list of options.
 */
package com.teltario.fjsh.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserRecFilterOption(
    @SerializedName("is_valid")
    var isValid: Boolean = false,
    @SerializedName("options")
    var optionList: List<OptionBean>,
) : ProguardKeep {
}
