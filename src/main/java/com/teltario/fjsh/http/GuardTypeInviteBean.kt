/*
 * Holds the details of a guard-type invite: an integer type, plus description, content and two
 * integral content strings.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every field has a default, so the class can be built with no arguments. SerializedName maps the
 * integral keys onto property names that contain an extra 1.
 */
data class GuardTypeInviteBean(
    @SerializedName("guard_type") val guardType: Int = 0,
    @SerializedName("guard_type_desc") val guardTypeDesc: String = "",
    @SerializedName("guard_type_content") val guardTypeContent: String = "",
    @SerializedName("guard_type_content_integral1") val guardTypeContent1Integral1: String = "",
    @SerializedName("guard_type_content_integral2") val guardTypeContent1Integral2: String = ""
) : ProguardKeep
