/*
 * Holds one tab's scripts plus a per-item callback that @Transient keeps Gson from serializing or
 * parsing.
 */
package com.teltario.fjsh.voice.http

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 *    desc   : 某一Tab的相关数据  用于ScriptsTabModel
 */
data class Tab(
    val id: Int = 0,
    val name: String = "",
    var dramas: List<SimpleScript> = emptyList(),
) : ProguardKeep {
    @Transient
    var action: ((SimpleScript) -> Unit)? = null
}
