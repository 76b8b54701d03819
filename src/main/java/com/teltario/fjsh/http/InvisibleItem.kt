/*
 * Pairs a uid with an integer status, marked ProguardKeep.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class InvisibleItem (
    val uid: Int, val status: Int) : ProguardKeep {
}
