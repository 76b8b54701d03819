package com.teltario.fjsh.voice.http

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 *    desc   : 某一Tab下的所有 SimpleScripts
 */
class ScriptsByTabModel(
    val dramas: List<SimpleScript>?,
) : ProguardKeep
