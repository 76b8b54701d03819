/*
 * Reads the JSON ok field into isUnregister, which defaults to false.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UnregisterBean(
    /**
     *  ok : 0/1
     */
    @SerializedName("ok")
    val isUnregister: Boolean = false
) : ProguardKeep
