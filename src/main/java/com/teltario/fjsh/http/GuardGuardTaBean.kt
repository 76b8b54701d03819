/*
 * Carries one toast string from a response, with an empty default.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GuardGuardTaBean(@SerializedName("toast") val toast: String = ""): ProguardKeep
