/*
 * Wraps a nullable list of NewOnlineStatus entries in the onlines field.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.manager.NewOnlineStatus
import com.quavatro.ingkee.base.utils.ProguardKeep

class OnlineListResponse(
	val onlines: List<NewOnlineStatus>?
) : ProguardKeep
