/*
 * Holds one bundle number from the JSON key bundle, with no default value.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ImGiftSubRes(
    @SerializedName("bundle")
    var bundle: Int
): ProguardKeep {
}
