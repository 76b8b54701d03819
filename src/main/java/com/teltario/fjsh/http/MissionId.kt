/*
 * Wraps one mission id, mapped to the JSON key mission_id.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class MissionId(
	@SerializedName("mission_id") val missionId: Int
) : ProguardKeep {
}
