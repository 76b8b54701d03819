/*
 * Top-level mission payload whose missions list may be null, so callers must check it.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class MissionResult(
	@SerializedName("missions") val missions: List<Missions>?
): ProguardKeep
