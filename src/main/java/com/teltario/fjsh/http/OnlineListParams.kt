/*
 * Wraps a non-null list of user ids in the uids field.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class OnlineListParams(
	val uids: List<Int>
): ProguardKeep
