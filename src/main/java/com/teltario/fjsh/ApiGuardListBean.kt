/*
 * One page of GuardBean entries; nextStart mirrors the next_start field of the list request
 * parameters.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGuardListBean(
    @SerializedName("list")
    val list: List<GuardBean>,
    @SerializedName("next_start")
    val nextStart: Int = 0
) : ProguardKeep
