/*
 * Mutable holder for a user's id, nick and portrait, defaulting to zero and empty strings.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep

class MatchUserBean(var id: Int = 0, var nick: String = "", var portrait: String = "") : ProguardKeep
