/*
 * Wraps a single peer_uid value in a ProguardKeep type.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class InvisibleParam(val peer_uid: Int) : ProguardKeep {
}
