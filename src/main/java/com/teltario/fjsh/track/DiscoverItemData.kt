/*
 * Holds one discovery item's shown user id and its position, both strings that are empty by
 * default.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

data class DiscoverItemData(
    val show_uid: String = "",
    val pos:String = ""
): ProguardKeep
