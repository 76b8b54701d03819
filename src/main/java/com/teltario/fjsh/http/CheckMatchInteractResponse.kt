/*
 * Holds a Gson-decoded count and resource id and reports whether together they mark a match.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * For example, num 3 with resource_id 0 still reads as no match.
 */
public data class CheckMatchInteractResponse(@SerializedName("num") val matchCount: Int
                                             , @SerializedName("resource_id") val resId: Int) : ProguardKeep {

    /**
     * matchCount 大于 0 且 resId 不为 0 时才算匹配
     */
    public fun match(): Boolean = matchCount > 0 && resId != 0
}
