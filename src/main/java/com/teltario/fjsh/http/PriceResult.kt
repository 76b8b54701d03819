/*
 * Lists the available price tiers and the one under set_level; either may be null.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class PriceResult(
	@SerializedName("levels") val levels: List<PriceInfo>?,
	@SerializedName("set_level") val setLevel: PriceInfo?
): ProguardKeep
