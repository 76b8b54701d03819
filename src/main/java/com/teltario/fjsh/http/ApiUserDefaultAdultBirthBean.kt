/*
 * Carries one adult birth value, read from the JSON key adult_birth.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserDefaultAdultBirthBean(
    @SerializedName("adult_birth")
    val adultBirth: String
):ProguardKeep
