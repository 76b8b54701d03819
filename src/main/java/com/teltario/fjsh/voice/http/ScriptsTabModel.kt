package com.teltario.fjsh.voice.http

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 *    desc   : 某类scripts tab数据集合
 */
class ScriptsTabModel(
    val tabs: List<Tab>?,
) : ProguardKeep
