/*
 * Pairs an action name with its param string, which Gson reads and writes through RawJsonAdapter.
 */
package com.teltario.fjsh.util

import com.google.gson.annotations.JsonAdapter
import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.util.RawJsonAdapter

data class ActionBean(
    val name: String, 
    @JsonAdapter(RawJsonAdapter::class)
    val param: String
) : ProguardKeep
