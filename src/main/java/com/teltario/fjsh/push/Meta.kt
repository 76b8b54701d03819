/*
 * One entry in a registration's meta list: a push type and an optional token.
 */
package com.teltario.fjsh.push

import com.quavatro.ingkee.base.utils.ProguardKeep

class Meta(val push_type: Int, val token: String?) : ProguardKeep
