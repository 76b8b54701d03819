/*
 * Wraps a list of integer ids, serialized under the JSON key ids.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserInfoBatchParam(
    @SerializedName("ids")
    val ids: List<Int>
) : ProguardKeep
