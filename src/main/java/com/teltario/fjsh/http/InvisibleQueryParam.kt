/*
 * Pairs one uid with a list of peer_uids, marked ProguardKeep.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class InvisibleQueryParam(val uid: Int, val peer_uids: List<Int>) : ProguardKeep {
}
