/*
 * Holds location report fields as non-null strings with no SerializedName overrides, so Gson keys
 * equal the property names.
 */
package com.teltario.fjsh.networkretrofit

import com.quavatro.ingkee.base.utils.ProguardKeep

class ReportLocationParam(
    val adCode: String,
    val country: String,
    val province: String,
    val cityCode: String,
    val city: String,
    val district: String,
    val warp: String,
    val woof: String
): ProguardKeep
