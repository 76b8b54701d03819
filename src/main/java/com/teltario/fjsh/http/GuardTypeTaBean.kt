/*
 * Holds one guard type entry parsed by Gson. SerializedName binds each property to its JSON key,
 * so renaming a property keeps the wire format, and every field defaults to zero or empty.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GuardTypeTaBean(
    @SerializedName("guard_type")
    val guardType: Int = 0,
    @SerializedName("guard_discount_icon_url")
    val guardDiscountIconUrl: String = "",
    @SerializedName("guard_type_desc")
    val guardTypeDesc: String = "",
    @SerializedName("guard_type_content_gold1")
    val guardTypeContent1Gold1: String = "",
    @SerializedName("guard_type_content_gold2")
    val guardTypeContent1Gold2: String = ""
) : ProguardKeep
