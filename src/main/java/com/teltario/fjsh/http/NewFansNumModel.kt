/*
 * Holds a new-fan count that may be null despite its default of 0.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class NewFansNumModel(
	val count: Int? = 0
): ProguardKeep
