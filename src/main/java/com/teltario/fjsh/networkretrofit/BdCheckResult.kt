/*
 * Gson-mapped result carrying the is_active flag and the active_time value as a Long.
 */
package com.teltario.fjsh.networkretrofit

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class BdCheckResult(@SerializedName("is_active") val isActive: Boolean,
                    @SerializedName("active_time") val activeTime: Long) : ProguardKeep
